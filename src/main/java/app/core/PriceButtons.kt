/*
 * Renders a list of items as UiKitButtonWithIcon children of a ViewGroup and keeps their selected
 * state in step with one chosen item. Only TenantPriceList items get a label, a tag and an initial
 * state. markSelected finds buttons by the name tags that populate sets, so it works only after
 * populate.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import dk.privifen.common.model.rest.data.enclosed.TenantPriceList
import dk.privifen.mobile.ui.widget.UiKitButtonWithIcon

/**
 * Builds and updates a list of selectable price buttons.
 *  – populate(...) rebuilds items (used on first render)
 *  – markSelected(item) just toggles the selected state without rebuilding
 */
class PriceButtons {
    companion object {
        fun <T> populate(
            viewLayout: ViewGroup,
            it: List<T>?,
            selectedPrice: T?,
            resId: Int?,
            context: Context,
            callback: (It: T?) -> Unit
        ) {
            // Clearing first makes a repeat call replace the buttons rather than append to them.
            viewLayout.removeAllViews()
            // This one LayoutParams instance is shared by every button.
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            it?.forEach { item ->
                val button = UiKitButtonWithIcon(context, null)
                when (item) {
                    is TenantPriceList -> {
                        button.setContent(item.name ?: "", resId)
                        // Items with equal names share a tag, so markSelected will select only the
                        // first match.
                        button.tag = item.name ?: ""
                        // The match is by id, so a null selectedPrice leaves every button
                        // unselected.
                        button.setSelectedState(item.id == (selectedPrice as TenantPriceList?)?.id)

                    }
                }

                button.setPadding(0, 0, 10, 10)
                button.layoutParams = lp
                // A click on an already selected button clears the selection
                button.setOnClickListener {
                    if (button.clicked) {
                        callback(null)
                    } else {
                        callback(item)
                    }
                }
                viewLayout.addView(button)

            }

        }

        fun <T : Any> markSelected(
            viewLayout: ViewGroup,
            selectedPrice: T?,

            ) {
            try {
                // A null or non-TenantPriceList selection does nothing, so it cannot clear the
                // buttons.
                when (selectedPrice) {
                    is TenantPriceList -> {
                        // A child that is not a UiKitButtonWithIcon, or a name with no tagged
                        // view, throws into the empty catch, leaving any states already changed.
                        viewLayout.children.forEach {
                            (it as UiKitButtonWithIcon).setSelectedState(false)
                        }

                        (viewLayout.findViewWithTag<View>(selectedPrice.name ?: "") as UiKitButtonWithIcon).setSelectedState(
                            true
                        )

                    }
                }
            } catch (_: Exception) {
            }
        }
    }
}
