/*
 * Holds a user's terms acceptance, marketing-mail opt-in and optional preferred language code.
 */
package dk.privifen.common.model.rest.request

data class AcceptTermsRequest(
    val termsAccepted: Boolean,
    val sendMarketingNewsOnMail: Boolean,
    val preferredLanguageIsoCode: String?,
)
