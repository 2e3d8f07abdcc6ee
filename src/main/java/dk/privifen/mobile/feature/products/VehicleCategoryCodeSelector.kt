/*
 * A single shared function object that maps a price list to its vehicle category code.
 */
package dk.privifen.mobile.feature.products

import dk.privifen.common.model.rest.data.enclosed.subscription.PriceList

internal object VehicleCategoryCodeSelector : Function1<PriceList, CharSequence> {
    override fun invoke(it: PriceList): CharSequence {
        return it.vehicleCategoryCode
    }
}
