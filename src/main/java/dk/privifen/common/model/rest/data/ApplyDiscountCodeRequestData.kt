/*
 * Carries discount-code request fields; each is nullable with a null default, so any subset, even
 * none, may be passed.
 */
package dk.privifen.common.model.rest.data

data class ApplyDiscountCodeRequestData(
        val Code: String? = null,
        val UserName: String? = null,
        val UniversityName: String? = null,
        val IdNumber: String? = null,
        val ExpirationDate: String? = null,
        val IdFileUrl: String? = null
)
