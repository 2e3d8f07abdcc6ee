/*
 * Immutable value of four non-null strings, with data-class equality and copy.
 */
package dk.privifen.mobile.model

data class StripePaymentIntentResponseData(
    val clientSecret: String,
    val ephemeralKey: String,
    val customerId: String,
    val expirationDate: String
)
