/*
 * Holds three non-null strings from applying a discount code: validationData, type and status.
 */
package dk.privifen.common.model.rest.data

data class ApplyDiscountCodeResponseData(
        val validationData: String,
        val type: String,
        val status: String
)
