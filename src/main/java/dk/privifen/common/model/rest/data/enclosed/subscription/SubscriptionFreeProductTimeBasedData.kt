/*
 * Serializable record linking a subscription id to a free-minutes count, a period type and a
 * vehicle category. The companion exposes a fixed two-entry sample list that is rebuilt on every
 * read.
 */
package dk.privifen.common.model.rest.data.enclosed.subscription

import dk.privifen.common.model.rest.data.generic.FrequencyCode
import dk.privifen.common.model.rest.data.generic.VehicleCategoryCode
import java.io.Serializable

data class SubscriptionFreeProductTimeBasedData(
    val subscriptionId: Int,
    val freeMinutes: Int,
    val periodType: FrequencyCode,
    val vehicleCategoryCode: VehicleCategoryCode
) : Serializable {
    companion object {
        val mockedList: List<SubscriptionFreeProductTimeBasedData>
            get() {
                // apply returns the ArrayList itself after both adds run, so the getter yields a
                // mutable list typed as List. Because the getter reruns, each caller gets its own
                // separate list.
                return ArrayList<SubscriptionFreeProductTimeBasedData>().apply {
                    add(
                        element = SubscriptionFreeProductTimeBasedData(
                            subscriptionId = 1,
                            freeMinutes = 5,
                            periodType = FrequencyCode.WEEKLY,
                            vehicleCategoryCode = VehicleCategoryCode.BIKE
                        )
                    )
                    add(
                        element = SubscriptionFreeProductTimeBasedData(
                            subscriptionId = 2,
                            freeMinutes = 3,
                            periodType = FrequencyCode.MONTHLY,
                            vehicleCategoryCode = VehicleCategoryCode.EBIKE
                        )
                    )
                }
            }


    }
}
