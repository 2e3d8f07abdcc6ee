package dk.privifen.common.model.rest.request

/**
 * Model for using a payment intent.
 *
 * @property paymentIntentClientSecret String
 */
data class PaymentIntentRequest(
    val paymentIntentClientSecret: String
)
