/*
 * Wraps the list of purchased packages from a response.
 */
package dk.privifen.common.model.rest.data.enclosed

data class PurchasedPackagesResponseData(val list: List<PurchasedPackage>)
