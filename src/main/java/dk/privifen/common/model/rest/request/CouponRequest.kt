/*
 * Carries a coupon code, issuer id, optional prefix ids and photo URL; bypassSubscriptionCheck
 * defaults to true.
 */
package dk.privifen.common.model.rest.request

data class CouponRequest(
    val couponCode: String,
    val issuerId: Int,
    val prefixCodeIds: List<Int>?,
    val photoUrl: String?,
    val bypassSubscriptionCheck: Boolean = true,
)
