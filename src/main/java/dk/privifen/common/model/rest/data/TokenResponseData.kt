/*
 * Keeps the client token private and exposes it read-only as token.
 */
package dk.privifen.common.model.rest.data

data class TokenResponseData(private val ClientToken: String) {

    val token : String
        get() = ClientToken
}
