/*
 * Carries one required integer, couponSubscriptionId, and the data class compares instances by
 * value.
 */
package dk.privifen.common.model.rest.data

data class ValidateCouponCodeResponseData(
    val couponSubscriptionId: Int,
)
