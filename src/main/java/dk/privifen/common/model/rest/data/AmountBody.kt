package dk.privifen.common.model.rest.data

/**
 * Pairs a user id with an integer amount; no unit is fixed here. useDisposablePaymentMethod names
 * the method as PaymentOrderBody does: a one-time BLIK payment rather than the card.
 */
data class AmountBody(
        val userId: Int,
        val amount: Int,
        val useDisposablePaymentMethod: Boolean
)
