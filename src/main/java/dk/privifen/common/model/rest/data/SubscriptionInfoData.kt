/*
 * Wraps one required subscription in a serializable value with no other fields.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription
import java.io.Serializable

data class SubscriptionInfoData(
    val subscription: Subscription,
): Serializable
