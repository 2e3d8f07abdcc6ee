package dk.privifen.mobile.model

import app.core.PaymentConfig

/**
 * A Stripe payment set-up: the client secret and the payment methods the back end allows for it.
 */
data class StripePaymentModel(
    val clientSecret: String,
    val paymentMethodTypesAllowed: List<PaymentConfig.PaymentMethod>
)
