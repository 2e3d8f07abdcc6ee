/*
 * Makes the activity's booking sheet show the given category; nothing happens if no sheet exists.
 */
package dk.privifen.mobile.feature.map

internal class BannerClickAction(private val activity: BrineVioActivity, private val category: dk.privifen.mobile.ui.widget.VehicleCategory) : () -> Unit {
    override fun invoke() {
        activity.bookingSheet?.showCategory(category)
    }

}
