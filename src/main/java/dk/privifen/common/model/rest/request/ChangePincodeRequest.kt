/*
 * Carries a new password, its repeated entry and the current password as three required strings.
 */
package dk.privifen.common.model.rest.request

data class ChangePincodeRequest(
    val password: String,
    val passwordRepeat: String,
    val currentPassword: String)
