/*
 * Holds one user's profile, contact, validation, terms, subscription and consent values as an
 * immutable Kotlin data class, so instances compare, copy and print by value and carry no logic of
 * their own.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.ConnectedSocialNetwork
import dk.privifen.common.model.rest.data.enclosed.Gender
import dk.privifen.common.model.rest.data.enclosed.TermsAgreement
import dk.privifen.common.model.rest.data.enclosed.UserAddressInfo
import dk.privifen.common.model.rest.data.enclosed.subscription.RegistrationFeeData

/**
 * Only userId, subscriptionId and the plain Boolean flags are non-null, so any caller building one
 * must supply them, while every other field may be null; date values such as createDate and
 * birthDate stay as strings and are never parsed here.
 */
data class GetUserResponseData(
        val userName: String?,
        val firstName: String?,
        val userId: Long,
        val lastName: String?,
        val email: String?,
        val phone: String?,
        val phoneCountryCode: String?,
        val activeTripId: Long?,
        val subscriptionId: Int,
        val createDate: String?,
        val gender: Gender?,
        val birthDate: String?,
        val address: UserAddressInfo?,
        val hasUnpaidInvoices: Boolean?,
        val hasActiveCreditcard: Boolean?,
        val isEmailValidated: Boolean,
        val isPhoneValidated: Boolean,
        val isEmailValidationSent: Boolean,
        val isPhoneValidationSent: Boolean,
        val tenantId: String?,
        val termsAccepted: Boolean,
        val termsAgreement: TermsAgreement?,
        val sendMarketingNewsOnMail: Boolean,
        val activeDateFrom: String?,
        val activeDateTo: String?,
        val connectedSocialNetwork: ConnectedSocialNetwork?,
        val walletPaymentEnabled: Boolean,
        val registrationFee: RegistrationFeeData?,
        val status: String?,
        val toBeCancelledDate: String?,
        val dataSharingConsent: Boolean?,
        val dataSharingConsentDate: String?
)
