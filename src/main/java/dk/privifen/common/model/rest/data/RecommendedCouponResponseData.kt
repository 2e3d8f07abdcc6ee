/*
 * Groups a recommended coupon's code, id, prefix codes, issuer and subscription into one immutable
 * value.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription

data class RecommendedCouponResponseData(
        val couponCode: String,
        val couponId: Int,
        val prefixCodes: List<Int>,
        val couponIssuer: RecommendedCouponIssuerData,
        val subscription: Subscription
)
