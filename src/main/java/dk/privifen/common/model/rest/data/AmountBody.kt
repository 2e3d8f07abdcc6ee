package dk.privifen.common.model.rest.data

/**
 * Pairs a user id with an integer amount; no unit is fixed here.
 */
data class AmountBody(
        val userId: Int,
        val amount: Int
)
