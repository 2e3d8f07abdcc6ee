package dk.privifen.common.model.rest.request

/**
 * Model for register email use case.
 *
 * @property email String
 */
data class RegisterEmailRequest(
    val email: String
)
