package dk.privifen.common.model.rest.request

/**
 * Model for retrieving a token from the API when logging in with Apple.
 *
 * @property identityToken String, provided by apple.
 * @property authorizationCode String, provided by apple.
 * @property nonce String
 * @property appId String
 */
data class LoginWithApple(
    val identityToken: String,
    val authorizationCode: String,
    val nonce: String,
    val appId: String
)
