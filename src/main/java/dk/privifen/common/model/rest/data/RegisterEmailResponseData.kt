/*
 * Wraps the single Boolean result of an email registration request.
 */
package dk.privifen.common.model.rest.data

data class RegisterEmailResponseData(
    val result: Boolean
)
