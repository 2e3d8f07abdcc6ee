/*
 * Describes a saved payment method; type and card type are required, and the other text fields
 * default to empty strings.
 */
package dk.privifen.common.model.rest.data.enclosed

data class UserPaymentMethodItem (
    val paymentMethodType: UserPaymentMethodType,
    val mask: String = "",
    val bankCode: String = "",
    val expirationDate: String = "",
    val creditCardType: CreditCardType,
    val account: String = "",
)
