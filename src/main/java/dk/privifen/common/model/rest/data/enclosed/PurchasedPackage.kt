/*
 * Remaining quantity and expiry text of a bought package, with an optional inner product.
 */
package dk.privifen.common.model.rest.data.enclosed

data class PurchasedPackage(
    val qtyLeft: Double,
    val expiredDate: String,
    val product: PurchasedPackageInnerProduct?,
)
