/*
 * Names a payment order by integer id, plus whether a disposable payment method is used.
 */
package dk.privifen.common.model.rest.data

data class PaymentOrderBody(
    val paymentOrderId: Int,
    val useDisposablePaymentMethod: Boolean,
)
