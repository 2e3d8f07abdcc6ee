package dk.privifen.common.model.rest.request

/**
 * Model for Purchasing ride package / Subscription.
 *
 * @property autoRechargePackage If true, the package is set to auto recharge.
 * @property subscriptionPackageId The ID of the product to purchase.
 */
data class PurchasePackageRequest(
    val autoRechargePackage: Boolean,
    val subscriptionPackageId: Int
)
