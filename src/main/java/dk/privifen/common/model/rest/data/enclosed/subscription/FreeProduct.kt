/*
 * Serializable value for a free-product allowance; quantityLeft may be omitted and then defaults
 * to null, while the other two fields must be given.
 */
package dk.privifen.common.model.rest.data.enclosed.subscription

import java.io.Serializable

data class FreeProduct(
    val quantityLeft: Int? = null,
    val totalQuantity: Int,
    val expirationDate: String
) : Serializable {
    companion object {
        /**
         * This is a getter, so every read builds a new two-item list.
         */
        val mock: List<FreeProduct>
            get() = listOf(
                FreeProduct(
                    10,
                    20,
                    "2024-04-23T14:17:58.5630Z"
                ),
                FreeProduct(
                    2,
                    20,
                    "2024-04-23T14:17:58.5630Z"
                )
            )
    }
}
