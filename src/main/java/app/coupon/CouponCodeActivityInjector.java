/*
 * Hands a coupon submit view model to the coupon code screen by assigning its public field.
 */
package app.coupon;

import dk.privifen.mobile.feature.discountcode.CouponCodeActivity;

public final class CouponCodeActivityInjector {


    public final static void injectViewModel(CouponCodeActivity inst, CouponSubmitViewModel viewModel) {
        inst.viewModel = viewModel;
    }


}
