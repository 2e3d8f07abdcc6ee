package dk.privifen.common.model.rest.request

/**
 * Model for retrieving a token from the API using an existing token.
 *
 * @property token String
 * @property appId String
 */
data class LoginWithToken(
    val token: String,
    val appId: String
)
