/*
 * Reports a product change outcome; isProductChanged holds when resultType equals "Success"
 * exactly, case included.
 */
package dk.privifen.common.model.rest.data

data class ProductChangeResponseData(
    val message: String,
    val resultType: String,
    val subscriptionId: Int,
) {

    val isProductChanged: Boolean
        get() {
            return resultType == "Success"
        }
}
