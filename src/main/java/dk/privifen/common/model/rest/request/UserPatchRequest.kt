/*
 * Describes a partial update of a user's profile. Every field defaults to null, so a caller fills
 * in only the fields it wants to send, and gender and address use shared model types.
 */
package dk.privifen.common.model.rest.request

import dk.privifen.common.model.rest.data.enclosed.Gender
import dk.privifen.common.model.rest.data.enclosed.UserAddressInfo

data class UserPatchRequest(
    val gender: Gender? = null,
    val birthDate: String? = null,
    val address: UserAddressInfo? = null,
    val termsAccepted: Boolean? = null,
    val sendMarketingNewsOnMail: Boolean? = null,
    val preferredLanguageIsoCode: String? = null,
    val phone: String? = null,
    val phoneCountryCode: String? = null,
    val firstName : String? = null,
    val lastName : String? = null
)
