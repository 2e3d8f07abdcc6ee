/*
 * Orders subscriptions so that favourites come before non-favourites.
 */
package dk.privifen.mobile.feature.products

import dk.privifen.common.model.rest.data.SubscriptionDetailsData

class FavouriteFirstComparator<T> : Comparator<SubscriptionDetailsData> {

    override fun compare(o1: SubscriptionDetailsData, o2: SubscriptionDetailsData): Int {
        // Because false sorts before true, an entry whose isFavourite is anything but false comes
        // first.
        return compareValues(o1.isFavourite == false, o2.isFavourite == false)
    }

}
