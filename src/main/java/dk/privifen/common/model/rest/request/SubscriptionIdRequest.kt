/*
 * Pairs a subscription id with a flag saying whether to select it.
 */
package dk.privifen.common.model.rest.request

data class SubscriptionIdRequest(
    val subscriptionId: Int,
    val select: Boolean
)
