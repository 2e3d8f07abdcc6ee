/*
 * Holds a client secret plus a nullable list of payment method types.
 */
package dk.privifen.common.model.rest.data

data class StripePaymentMethodResponseData(
        val clientSecret: String,
        val paymentMethodTypes: List<String>?
)
