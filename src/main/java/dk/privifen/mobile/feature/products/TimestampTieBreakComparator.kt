/*
 * Wraps another comparator. When that comparator reports a tie, the entry with the newer timestamp
 * comes first.
 */
package dk.privifen.mobile.feature.products

import dk.privifen.common.model.rest.data.SubscriptionDetailsData

class TimestampTieBreakComparator<T>(private val comparator: Comparator<SubscriptionDetailsData>)
    : Comparator<SubscriptionDetailsData> {

    override fun compare(o1: SubscriptionDetailsData, o2: SubscriptionDetailsData): Int {
        val result = comparator.compare(o1, o2)
        if (result != 0) {
            return result
        }
        // The arguments are swapped to sort newest first, so null timestamps sort last.
        return compareValues(o2.timeStamp, o1.timeStamp)
    }

}
