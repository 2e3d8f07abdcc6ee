/*
 * Error callback for the recovery-email request in RecoverPincodeActivity. It always hides the
 * progress bar first. A StatusException becomes a message chosen by its error code; any other
 * throwable is only logged, and the user sees no message.
 */
package dk.privifen.mobile.feature.profile;

import com.vaimoo.barisharing.R;

import databinding.EnterRecoveryEmailBinding;

import dk.privifen.mobile.ui.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.StatusException;

final class RecoverErrorHandler extends Lambda implements Function1 {
    final RecoverPincodeActivity activity;

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        EnterRecoveryEmailBinding emailBinding = RecoverPincodeActivity.getBinding(this.activity);
        // throwUninitializedPropertyAccessException always throws, so a missing binding stops
        // here.
        if (emailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emailBinding = null;
        }
        emailBinding.progressBar.setVisibility(8);
        if (!(throwable instanceof StatusException)) {
            RecoverPincodeActivity.getLogger(this.activity).error("Error recovering pincode. message = " + throwable.getMessage());
            return;
        }
        RecoverPincodeActivity recoverPincodeActivity = this.activity;
        int statusCode = ((StatusException) throwable).getStatus().getErrorCode();
        // Codes 0, 1074 and 1075 each pick their own string; any other code, e.g. 500, falls
        // through to the unexpected-error message.
        String message = recoverPincodeActivity.getString(statusCode == 0 ? R.string.component_text_field_email_error_invalid_email_message : statusCode == 1074 ? R.string.view_forgot_password_popup_email_already_used_magic : statusCode == 1075 ? R.string.view_forgot_password_popup_email_already_used : R.string.component_popup_unexpected_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        // Mask 6 leaves the icon and the third argument at their defaults, so the 0s passed are
        // not used.
        BaseActivity.showMessage$default(recoverPincodeActivity, message, 0, 0, 6, null);
    }

    RecoverErrorHandler(RecoverPincodeActivity activity) {
        super(1);
        this.activity = activity;
    }
}
