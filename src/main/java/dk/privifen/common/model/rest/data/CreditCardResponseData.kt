package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.CreditCard

/**
 * data class for credit cards
 */
data class CreditCardResponseData(
    val isCreditCardRequired: Boolean,
    val creditCards: List<CreditCard>
)
