/*
 * Carries only the name of the product inside a purchased package.
 */
package dk.privifen.common.model.rest.data.enclosed

data class PurchasedPackageInnerProduct(
    val name: String
)
