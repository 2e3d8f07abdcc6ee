/*
 * Runs when a price list is picked. It marks that list's button as selected in the bottom
 * container. It then publishes a new PriceListState built from the chosen list and the
 * subscriptions captured at construction.
 */
package dk.privifen.mobile.feature.products

import app.subscription.PriceListState
import dk.privifen.common.model.rest.data.SubscriptionDetailsData
import dk.privifen.common.model.rest.data.enclosed.TenantPriceList
import app.core.PriceButtons

internal class SubscriptionListCallback(private val activity: ProductsActivity,
                               private val subscriptions: List<SubscriptionDetailsData>) : (TenantPriceList) -> Unit {

    override fun invoke(priceList: TenantPriceList) {
        val container = activity.binding.bottomContainer
        PriceButtons.markSelected(container, priceList)
        activity.viewModel.priceListState.setValue(PriceListState(subscriptions, priceList, true))
    }
}
