/*
 * Holds a recommended coupon issuer with the same integer id, name and tenant id fields as
 * RecommendationIssuers.
 */
package dk.privifen.common.model.rest.data

data class RecommendedCouponIssuerData(
    val id: Int,
    val name: String,
    val tenantId: String,
)
