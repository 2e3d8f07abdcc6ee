/*
 * Success callback for the recovery-email request in RecoverPincodeActivity. It hides the progress
 * bar, shows the email-sent message with a done icon, and closes the activity 1.5 seconds later.
 * invoke casts its argument to Unit, forwards it to onEmailSent and returns Unit.INSTANCE.
 */
package dk.privifen.mobile.feature.profile;

import android.os.Handler;
import android.os.Looper;

import com.vaimoo.barisharing.R;

import databinding.EnterRecoveryEmailBinding;

import dk.privifen.mobile.ui.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmailSentHandler extends Lambda implements Function1 {
    final RecoverPincodeActivity activity;

    private static final void onEmailSent$lambda$1(RecoverPincodeActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    public final void onEmailSent(Unit unit) {
        EnterRecoveryEmailBinding emailBinding = RecoverPincodeActivity.getBinding(this.activity);
        // throwUninitializedPropertyAccessException always throws, so a null binding stops here
        // and the assignment below is never reached.
        if (emailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emailBinding = null;
        }
        // 8 is View.GONE; RecoverPincodeActivity made the bar visible before sending the request.
        emailBinding.progressBar.setVisibility(8);
        RecoverPincodeActivity recoverPincodeActivity = this.activity;
        String message = recoverPincodeActivity.getString(R.string.view_forgot_pincode_popup_email_sent_title);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        BaseActivity.showMessage$default(recoverPincodeActivity, message, R.drawable.ic_done, 0, 4, null);
        // Posting to the main looper with a 1500 ms delay keeps the message on screen for a moment
        // before finish() closes the activity.
        new Handler(Looper.getMainLooper()).postDelayed(() -> onEmailSent$lambda$1(this.activity), 1500L);
    }

    EmailSentHandler(RecoverPincodeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        onEmailSent((Unit) p1);
        return Unit.INSTANCE;
    }
}
