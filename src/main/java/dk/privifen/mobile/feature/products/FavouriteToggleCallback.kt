/*
 * Handles the result of a favourite-toggle request for one product row. It first hides the row's
 * progress view. On success it swaps the star icon and flips the shared favourite flag; on failure
 * it shows a warning toast.
 */
package dk.privifen.mobile.feature.products

import com.vaimoo.barisharing.R
import dk.privifen.mobile.ui.ViewSpanUtils
import kotlin.jvm.internal.Ref

internal class FavouriteToggleCallback(
        private val viewHolder: ProductsActivity.BikepassViewHolder,
        private val favourite: Ref.BooleanRef,
        private val activity: ProductsActivity) : (Boolean) -> Unit {

    fun onFavouriteResult(success: Boolean) {
        ViewSpanUtils.setViewVisibility(viewHolder.progress, false)

        if (success) {
            // The icon is picked from the state before the flip, so a row that was not a favourite
            // gets the filled star.
            val favouriteResource = if (!favourite.element) {
                R.drawable.ic_star_fill
            } else {
                R.drawable.ic_star_empty
            }
            viewHolder.star.setImageResource(favouriteResource)
            // The flag is flipped after the icon is set. The Ref is shared with whoever created
            // this callback, so the next toggle reads the new state.
            favourite.element = !favourite.element
        } else {
            activity.showWarningToast(activity.getString(R.string.component_popup_unexpected_message))
        }
    }

    override fun invoke(success: Boolean) {
        onFavouriteResult(success)
    }

}
