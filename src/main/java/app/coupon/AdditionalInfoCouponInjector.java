/*
 * Hands a question-flow view model to the additional-info coupon screen by assigning its public
 * field.
 */
package app.coupon;

import dk.privifen.mobile.feature.discountcode.AdditionalInfoCouponActivity;

public final class AdditionalInfoCouponInjector {


    public final static void injectViewModel(AdditionalInfoCouponActivity inst, QuestionFlowViewModel viewModel) {
        inst.viewModel = viewModel;
    }


}
