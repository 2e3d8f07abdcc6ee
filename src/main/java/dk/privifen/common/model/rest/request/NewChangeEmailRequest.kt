package dk.privifen.common.model.rest.request

/**
 * Model for changing the email address of the logged in user.
 *
 * @property newEmail String
 */
data class NewChangeEmailRequest(
    val newEmail: String
)
