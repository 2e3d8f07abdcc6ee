/*
 * Wraps a list of maps from Int keys to CouponIssuerPrefixCode values.
 */
package dk.privifen.mobile.model

data class ResultIssuer (val code: List<Map<Int, CouponIssuerPrefixCode>>)
