/*
 * Stores the given RecommendedCouponViewModel in the activity's viewModel field; nothing is
 * created or checked here, so a null argument is stored as is.
 */
package app.coupon;

import dk.privifen.mobile.feature.discountcode.RedeemRecommendCouponActivity;

public final class RedeemCouponViewModelInjector {
    public static void injectViewModel(RedeemRecommendCouponActivity redeemRecommendCouponActivity, RecommendedCouponViewModel recommendedCouponViewModel) {
        redeemRecommendCouponActivity.viewModel = recommendedCouponViewModel;
    }
}
