/*
 * Wraps the text content of a feedback code sent by a user.
 */
package dk.privifen.common.model.rest.data.enclosed

data class UserFeedbackCode(
    val content: String,
)
