package dk.privifen.common.model.rest.request

/**
 * Model for getting a stripe SDK payment method.
 *
 * @property paymentMethodType Type of the payment method.
 */
data class StripePaymentMethodRequest(
    val paymentMethodType: String
)
