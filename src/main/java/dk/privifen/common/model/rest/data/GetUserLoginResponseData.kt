/*
 * Holds the user data returned for a login request as one immutable value, with profile, contact,
 * validation, subscription, terms, consent and payment details.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.ConnectedSocialNetwork
import dk.privifen.common.model.rest.data.enclosed.Gender
import dk.privifen.common.model.rest.data.enclosed.TermsAgreement
import dk.privifen.common.model.rest.data.enclosed.UserAddressInfo
import dk.privifen.common.model.rest.data.enclosed.subscription.RegistrationFeeData

/**
 * Dates arrive as plain strings and are not parsed here. The id, subscriptionId, the email and
 * phone validation flags, termsAccepted, sendMarketingNewsOnMail and walletPaymentEnabled are
 * non-null, so a missing value for them must be supplied at construction. Every other field may be
 * null. Equality and copy() compare or copy all of these properties.
 */
data class GetUserLoginResponseData(
    val userName: String?,
    val firstName: String?,
    val id: Long,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val phoneCountryCode: String?,
    val activeTripId: Long?,
    val subscriptionId: Int,
    val createDate: String?,
    val gender: Gender?,
    val birthDate: String?,
    val addressLocation: UserAddressInfo?,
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
    val dataSharingConsentDate: String?,
)
