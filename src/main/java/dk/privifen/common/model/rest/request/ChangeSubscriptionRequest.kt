/*
 * Wraps a single integer subscription id as an immutable, value-compared data class.
 */
package dk.privifen.common.model.rest.request

data class ChangeSubscriptionRequest (val subscriptionId: Int)
