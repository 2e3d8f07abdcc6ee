/*
 * Holds one flag, isOk, as the result of accepting terms.
 */
package dk.privifen.common.model.rest.data

data class AcceptTermsResponseData(
        val isOk: Boolean
)
