package app.coupon;

import dk.privifen.mobile.feature.discountcode.RecapCouponCodeActivity;

public final class RecapCouponCodeBinder {

    // Injects the view model into the activity.
    public static void bind(final RecapCouponCodeActivity activity, RecapCouponCodeViewModel viewModel) {
        activity.viewModel = viewModel;
    }

}
