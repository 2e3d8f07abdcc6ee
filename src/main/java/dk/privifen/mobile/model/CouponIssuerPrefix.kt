/*
 * Serializable issuer prefix record with display texts, a sort order and its list of prefix codes.
 */
package dk.privifen.mobile.model

data class CouponIssuerPrefix(
        val id: Int,
        val name: String,
        val title: String,
        val subTitle: String,
        val order: Int,
        val couponIssuerPrefixCode: List<CouponIssuerPrefixCode>
) : java.io.Serializable
