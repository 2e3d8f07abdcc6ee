/*
 * Wallet-payment callback given to checkBlik, receiving a success flag and an error code. It
 * always clears the action button's loading state first. Then success leads to onPaymentSuccess,
 * which toasts and finishes the screen. Error code 1950 shows the not-enough-credit toast, and any
 * other failure shows the generic failed-invoice toast.
 */
package dk.privifen.mobile.feature.payment;

import com.vaimoo.barisharing.R;

import app.ui.binding.DetailScreenBinding;

import dk.privifen.mobile.ui.BaseGobikeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PaymentResultCallback extends Lambda implements Function2 {
    final PaymentDetailsActivity this$0;

    PaymentResultCallback(PaymentDetailsActivity $outer) {
        super(2);
        this.this$0 = $outer;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The generic entry unboxes its arguments, so a first argument that is not a Boolean or a
        // second that is not a Number throws ClassCastException.
        invoke(((Boolean) p1).booleanValue(), ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean requestResult, int errorCode) {
        DetailScreenBinding binding = PaymentDetailsActivity.access$getBinding$p(this.this$0);
        binding.actionButton.setLoading(false);
        if (requestResult) {
            PaymentDetailsActivity.access$onPaymentSuccess(this.this$0);
        } else if (errorCode == 1950) {
            // 1950: not enough credit
            PaymentDetailsActivity activity = this.this$0;
            String string = activity.getString(R.string.view_popup_error_not_credit);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            BaseGobikeActivity.showToast$default(activity, string, 0, 0, 6, (Object) null);
        } else {
            PaymentDetailsActivity activity2 = this.this$0;
            String string2 = activity2.getString(R.string.component_popup_paid_invoice_failed);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            BaseGobikeActivity.showToast$default(activity2, string2, 0, 0, 6, (Object) null);
        }
    }
}
