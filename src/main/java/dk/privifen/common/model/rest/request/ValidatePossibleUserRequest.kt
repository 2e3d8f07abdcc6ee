/*
 * Holds six non-null text fields describing a prospective user as one immutable value.
 */
package dk.privifen.common.model.rest.request

data class ValidatePossibleUserRequest(
    val userName: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val phoneCountryCode: String,
)
