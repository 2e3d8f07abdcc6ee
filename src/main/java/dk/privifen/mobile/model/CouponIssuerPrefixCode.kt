/*
 * Serializable prefix code entry with an id, name, code value and sort order.
 */
package dk.privifen.mobile.model

data class CouponIssuerPrefixCode(
        val id: Int,
        val name: String,
        val code: String,
        val order: Int
) : java.io.Serializable
