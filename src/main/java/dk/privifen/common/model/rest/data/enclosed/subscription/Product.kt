package dk.privifen.common.model.rest.data.enclosed.subscription

import java.io.Serializable

/**
 * The order field, not position in a list, decides where products are placed.
 */
data class Product(
    /** The product ID. */
    val productId: Int,
    /** The product name. */
    val productName: String,
    val isTimeDependant: Boolean,
    val chunk: Double,
    val chunkCount: Int,
    /** The order the products should be placed in. */
    val order: Int,
    val chunkPrice: Double,
    /** Do not show this in detail subscription view. */
    val hideInDetails: Boolean,
) : Serializable
