package dk.privifen.common.model.rest.request

/**
 * Model carrying a payment order id.
 *
 * @property paymentOrderId Payment order id
 */
data class PaymentOrderIdRequest(
    val paymentOrderId: Int
)
