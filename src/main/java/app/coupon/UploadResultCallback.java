/*
 * Receives the outcome of the coupon photo upload as a two-argument Kotlin function. It moves
 * handling onto the main thread. A success submits the code with the returned string, and a
 * failure publishes an error code.
 */
package app.coupon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class UploadResultCallback extends Lambda implements Function2 {
    final RecapCouponCodeViewModel viewModel;

    UploadResultCallback(RecapCouponCodeViewModel recapCouponCodeViewModel) {
        // The arity of 2 matches invoke's two parameters.
        super(2);
        this.viewModel = recapCouponCodeViewModel;
    }

    public final void onUploadResult(final boolean success, final String str) {
        final RecapCouponCodeViewModel recapCouponCodeViewModel = this.viewModel;
        // LiveData.setValue must run on the main thread, so the result is posted to the main
        // handler instead of being handled on the upload's thread.
        recapCouponCodeViewModel.getMainHandler().post(() -> { handleUploadResult(success, recapCouponCodeViewModel, str); });
    }

    private static final void handleUploadResult(boolean success,  RecapCouponCodeViewModel viewModel, String str) {
        if (success) {
            viewModel.submitCode(str);
        } else {
            // This error code is what the screen observes to react to a failed upload.
            viewModel.getErrorCodeLiveData().setValue(100);
        }
    }

    @Override
    public Object invoke(Object success, Object value) {
        // Unboxing throws NullPointerException if the caller passes a null Boolean.
        onUploadResult((Boolean) success, (String) value);
        return Unit.INSTANCE;
    }
}
