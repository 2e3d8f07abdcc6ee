package app.subscription

import dk.privifen.common.model.rest.data.SubscriptionDetailsData
import dk.privifen.common.model.rest.data.enclosed.TenantPriceList

/**
 * What the products screen shows of the user's current subscriptions: the list, the fleet
 * (price-list tenant) picked among them, if any, and whether the pager is to be rebuilt.
 */
data class PriceListState(
    val subscriptions: List<SubscriptionDetailsData>,
    val tenantPriceList: TenantPriceList?,
    val isRefreshed: Boolean,
)
