/*
 * Lets the user enter an email to recover the pincode. onCreate builds the binding, injects
 * dependencies, attaches form errors to the content view and enables the confirm button only for
 * non-blank input. A click checks the email format locally, and only then calls
 * profileManager.validateEmail. Success goes to EmailSentHandler and errors go to
 * RecoverErrorHandler, which reach the private binding and logger through the static accessors.
 */
package dk.privifen.mobile.feature.profile;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import databinding.EnterRecoveryEmailBinding;

import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.FormErrorBinder;
import dk.privifen.mobile.ui.SimpleTextWatcher;

import app.profile.ProfileRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;
import logging.LoggerFactory;

import app.core.AppUtils;

public final class RecoverPincodeActivity extends BaseActivity {
    /**
     * Injected in initBinding; getProfileManager throws UninitializedPropertyAccessException until
     * then.
     */
    public ProfileRepository profileManager;
    /**
     * Injected the same way; getResponseErrorManager throws until it is set.
     */
    public FormErrorBinder responseErrorManager;
    private String screenName;
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(RecoverPincodeActivity.class);
    /**
     * Null until initBinding; each read below checks it and throws if it is still null.
     */
    private EnterRecoveryEmailBinding binding;

    /**
     * Returns the field unchecked, so it may be null; the handler classes do their own check.
     */
    public static final EnterRecoveryEmailBinding getBinding(RecoverPincodeActivity activity) {
        return activity.binding;
    }

    public static final Logger getLogger(RecoverPincodeActivity activity) {
        return activity.logger;
    }

    /**
     * Must run first in onCreate, because every later step reads binding or the injected fields.
     */
    private final void initBinding() {
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.enter_recovery_email_activity);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(...)");
        binding = (EnterRecoveryEmailBinding) dataBinding;
        getActivitySubcomponent().inject(this);
        EnterRecoveryEmailBinding emailBinding = binding;
        if (emailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emailBinding = null;
        }
        emailBinding.setLifecycleOwner(this);
    }

    /**
     * An invalid email only shows the error message and sends no request. For a valid one the
     * progress bar becomes visible (0 is View.VISIBLE), and both handlers hide it again, on
     * success and on error.
     */
    private static final void initBinding$lambda$1(RecoverPincodeActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EnterRecoveryEmailBinding emailBinding = this$0.binding;
        if (emailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emailBinding = null;
        }
        String email = emailBinding.input.getText().toString();
        if (AppUtils.instance.isValidEmail(email)) {
            EnterRecoveryEmailBinding emailBinding2 = this$0.binding;
            if (emailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                emailBinding2 = null;
            }
            emailBinding2.progressBar.setVisibility(0);
            Function1 onEmailSent = new EmailSentHandler(this$0);
            Function1 onError = new RecoverErrorHandler(this$0);
            // The subscription's Disposable goes into getDestroyDisposables(), and the two static
            // bridges below forward each result to its Function1.
            this$0.getDestroyDisposables().add(this$0.getProfileManager().validateEmail(email).subscribe(o -> initBinding$lambda$1$lambda$0(onEmailSent, o), o -> initBinding$lambda$2(onError, o)));
        } else {
            String message = this$0.getString(R.string.component_text_field_email_error_invalid_email_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            BaseActivity.showMessage$default(this$0, message, 0, 0, 6, null);
        }
    }

    /**
     * Unwraps the success handler for subscribe; the Function1's return value is dropped.
     */
    private static final void initBinding$lambda$1$lambda$0(Function1 p0, Object p1) {
        Intrinsics.checkNotNullParameter(p0, "$tmp0");
        p0.invoke(p1);
    }

    /**
     * Same bridge, for the error handler.
     */
    private static final void initBinding$lambda$2(Function1 p0, Object p1) {
        Intrinsics.checkNotNullParameter(p0, "$tmp0");
        p0.invoke(p1);
    }

    public final ProfileRepository getProfileManager() {
        ProfileRepository profileRepository = this.profileManager;
        if (profileRepository != null) {
            return profileRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("profileManager");
        return null;
    }

    public final FormErrorBinder getResponseErrorManager() {
        FormErrorBinder formErrorBinder = this.responseErrorManager;
        if (formErrorBinder != null) {
            return formErrorBinder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("responseErrorManager");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        EnterRecoveryEmailBinding emailBinding = binding;
        if (emailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emailBinding = null;
        }
        emailBinding.toolbar.setCallback(this);
        FormErrorBinder formErrorBinder = getResponseErrorManager();
        View viewFindViewById = getWindow().getDecorView().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        // android.R.id.content is the window's content frame, so the error binder covers the whole
        // inflated layout.
        formErrorBinder.bindLayout((ViewGroup) viewFindViewById);
        EnterRecoveryEmailBinding emailBinding2 = binding;
        if (emailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emailBinding2 = null;
        }
        emailBinding2.input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                EnterRecoveryEmailBinding emailBinding3 = RecoverPincodeActivity.getBinding(RecoverPincodeActivity.this);
                if (emailBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    emailBinding3 = null;
                }
                // Whitespace-only input, such as three spaces, counts as blank and keeps the
                // button disabled; the state changes only after an edit.
                emailBinding3.confirmButton.setEnabled(!StringsKt.isBlank(String.valueOf(s)));
            }
        });
        EnterRecoveryEmailBinding emailBinding3 = binding;
        if (emailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            emailBinding3 = null;
        }
        // The lambda passes this activity to the static click handler above.
        emailBinding3.confirmButton.setOnClickListener(view -> initBinding$lambda$1(this, view));
    }

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }
}
