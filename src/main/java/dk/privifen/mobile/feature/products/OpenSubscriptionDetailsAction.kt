/*
 * Opens the redeem and recommend coupon screen with the view model's selected code, passed through
 * nullToEmpty.
 */
package dk.privifen.mobile.feature.products

import dk.privifen.mobile.ui.TextValueUtils

internal class OpenSubscriptionDetailsAction(private val activity: ProductsActivity) : () -> Unit {

    override fun invoke() {
        activity.navigator.openRedeemRecommendCoupon(activity, TextValueUtils.nullToEmpty(activity.viewModel.selectedCode))
    }
}
