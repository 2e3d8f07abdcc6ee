/*
 * Holds two required integer ids plus a required flag, withMandatoryPackage, none of them
 * nullable.
 */
package dk.privifen.common.model.rest.data

data class ValidateDiscountCodeResponseData(
    val subscriptionPackageId: Int,
    val subscriptionId: Int,
    val withMandatoryPackage: Boolean,
)
