/*
 * Card record with an active flag and date fields, all of which are non-null.
 */
package dk.privifen.common.model.rest.data.enclosed

data class CreditCard(
    val maskedCreditCard : String,
    val isActive : Boolean,
    val createDate : String,
    val expirationDate : String,
    val creditCardType : String
)
