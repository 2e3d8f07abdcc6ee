/*
 * Wraps a single non-null Nonce string in a data class.
 */
package dk.privifen.common.model.rest.data

data class BraintreeNonceBody(
        val Nonce: String
)
