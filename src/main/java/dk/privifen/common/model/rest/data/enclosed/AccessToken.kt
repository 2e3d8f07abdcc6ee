/*
 * Immutable record pairing a token with a refresh token, keeping its creation time and expiry as
 * strings.
 */
package dk.privifen.common.model.rest.data.enclosed

data class AccessToken(
    val token : String,
    val refreshToken : String,
    val createDate : String,
    val expireSeconds : String
)
