/*
 * Hands an issue photo picker to the coupon photo upload screen by assigning its public field.
 */
package app.coupon;

import dk.privifen.mobile.feature.discountcode.UploadImageCouponActivity;

public final class UploadImageInjector {


    public final static void injectViewModel(UploadImageCouponActivity inst, IssuePhotoPicker viewModel) {
        inst.viewModel = viewModel;
    }


}
