/*
 * Drives the screen where the user types a six-digit SMS code to validate a phone number. On
 * creation it binds the layout, wires the PIN input, subscribes to the injected view model's
 * code-request, verification and UI-state LiveData, and asks the view model to send a code. Each
 * UI state decides which of the footer, error text and support layout are visible and whether
 * confirm is busy. The COUNTDOWN state starts a ValidationCountDownTimer that writes the remaining
 * time into the helper text and resets the state when it ends. A successful verification either
 * continues the onboarding flow or returns RESULT_OK.
 */
package dk.privifen.mobile.feature.profile.phone_number_validation;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.profile.ProfileEditField;
import app.profile.ProgressSteps;

import com.vaimoo.barisharing.R;

import app.ui.binding.PhoneNumberValidationBinding;

import dk.privifen.mobile.feature.profile.FlowActivity;
import dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel.ValidationState;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.eventMessage.ResponseStatusEventMessage;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import app.core.PinInputController;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.jvm.functions.Function1;

import app.network.StatusException;

import app.model.ApiError;

public final class PhoneNumberValidationCodeActivity extends FlowActivity {

    public PhoneNumberValidationBinding binding;
    /**
     * Set by the injection in initBinding; it is null until onCreate has run that step.
     */
    public PhoneNumberValidationViewModel viewModel;
    private final Logger logger;
    private final PinInputController otpHelper;
    /**
     * At most one timer runs at a time: startCountdown cancels the previous one, and onDestroy
     * cancels and drops it.
     */
    private CountDownTimer countDownTimer;
    private String title;
    public static final Companion Companion = new Companion();

    /**
     * The logger and the PIN controller are created with the instance, so both exist before
     * onCreate wires them up.
     */
    public PhoneNumberValidationCodeActivity() {
        this.logger = LoggerFactory.INSTANCE.getLogger(PhoneNumberValidationCodeActivity.class);
        PinInputController pinInputController = new PinInputController();
        this.otpHelper = pinInputController;
    }

    public final PhoneNumberValidationBinding getBinding() {
        return binding;
    }

    public final void setBinding(PhoneNumberValidationBinding phoneNumberValidationBinding) {
        binding = phoneNumberValidationBinding;
    }

    public final PhoneNumberValidationViewModel getViewModel() {
        return viewModel;
    }

    private final void setupToolbarCallback() {
        getBinding().topBar.setCallback(this);
    }

    private final void observeViewModel() {
        LiveData<ResponseStatusEventMessage> requestCodeStatus = getViewModel().getCodeRequestStatus();
        // A failed request shows a toast and closes the screen; a successful one only reaches an
        // empty handler.
        requestCodeStatus.observe(this, result -> {
            if (result.getSuccess()) {
                onCodeRequestSuccess();
            } else {
                showRequestCodeError(result.getError());
            }
        });
        LiveData<ResponseStatusEventMessage> validateCodeStatus = getViewModel().getVerificationStatus();
        // Success moves the flow on; failure goes through the shared API error handling, which
        // updates the digits and the error text.
        validateCodeStatus.observe(this, result -> {
            if (result.getSuccess()) {
                handleValidateCodeSuccess();
            } else {
                showValidateCodeError(result.getError());
            }
        });
        LiveData<ValidationState> uiState = getViewModel().getUiState();
        uiState.observe(this, it -> applyValidationState(it));
    }

    private final void setupPinInput() {
        PinInputController pinInputController = otpHelper;
        LinearLayout linearLayout = getBinding().listPin;
        EditText editText = getBinding().editText;
        // Sets up six digit cells in listPin fed by editText. The controller reports whether every
        // cell is filled, and handlePinComplete reacts to that.
        pinInputController.setup(linearLayout, editText, this, 6, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                PhoneNumberValidationCodeActivity.this.handlePinComplete(it);
                return Unit.INSTANCE;
            }
        });
    }

    private final void updateCountdownState() {
        // Order matters: having no SMS sends left wins over a pending countdown, so a user with no
        // sends sees support even while time remains. A countdown of zero or less falls back to
        // INITIAL.
        if (getViewModel().getAvailableSmsCount() == 0) {
            getViewModel().getUiState().setValue(ValidationState.SUPPORT);
        } else if (getViewModel().getCountdownMillis() > 0) {
            startCountdown(getViewModel().getCountdownMillis());
        } else {
            getViewModel().getUiState().setValue(ValidationState.INITIAL);
        }
    }

    /**
     * Cancelling first keeps two timers from writing the helper text at once; the new timer ticks
     * every 1000 ms.
     */
    private final void startCountdown(long timeLeftMillis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new ValidationCountDownTimer(timeLeftMillis, 1000L, this);
        countDownTimer.start();
    }

    /**
     * Runs when the timer finishes. The screen returns to INITIAL while sends remain and goes to
     * SUPPORT otherwise.
     */
    final void resetCountdownState() {
        if (getViewModel().getAvailableSmsCount() > 0) {
            getViewModel().getUiState().setValue(ValidationState.INITIAL);
        } else {
            getViewModel().getUiState().setValue(ValidationState.SUPPORT);
        }
    }

    final String formatCountdown(long ms) {
        // Minutes wrap at 60 and a double quote is appended. For example, 125000 ms gives 125000 /
        // 60000 = 2 minutes and 125 % 60 = 5 seconds, so "02:05\""; 3660000 ms shows as "01:00\""
        // because hours are dropped.
        String format = String.format("%02d:%02d\"", (ms / 60000L) % 60L, (ms / 1000L) % 60L);
        return format;
    }

    private final void clearErrorMessage() {
        getViewModel().getErrorText().setValue("");
    }

    private final void setupButtons() {
        // 8 is View.GONE. The footer and the error text stay hidden until a UI state is applied,
        // and tapping the subtitle opens the support screen.
        getBinding().footerContainer.setVisibility(8);
        getBinding().errorText.setVisibility(8);
        getBinding().subtitleText.setOnClickListener(view -> openSupportScreen());
    }

    private final void initBinding() {
        ViewDataBinding binding2 = DataBindingUtil.setContentView(this, R.layout.activity_phone_number_validation_code);
        setBinding((PhoneNumberValidationBinding) binding2);
        // Injection has to come before setViewModel so the layout receives the real view model.
        getActivitySubcomponent().inject(this);
        getBinding().setLifecycleOwner(this);
        getBinding().setViewModel(getViewModel());
    }

    private final void handlePinComplete(boolean isComplete) {
        // Every change clears any shown error. Confirm is visible only while every digit is
        // filled; the entered text is stored as the view model's phone number, or cleared when
        // incomplete, which also keeps confirm hidden on the next state change.
        clearErrorMessage();
        getViewModel().getConfirmButton().setVisible(isComplete);
        if (isComplete) {
            getViewModel().setPhoneNumber(getBinding().editText.getText().toString());
        } else {
            getViewModel().setPhoneNumber("");
        }
    }

    private final void showRequestCodeError(StatusException error) {
        // The message embeds the hint text, which observeUser fills with the user's country code
        // and number.
        String string = getString(R.string.view_phone_validation_send_code_error, new Object[]{getViewModel().getHintText().getValue()});
        String format = String.format(string, Arrays.copyOf(new Object[0], 0));
        showWarningToast(format);
        Logger logger2 = this.logger;
        StringBuilder append = new StringBuilder().append("RequestValidationCode Failed: ");
        String message = error != null ? error.getMessage() : null;
        logger2.log(append.append(message).toString());
        // Any failure to send a code closes the screen after logging it.
        finish();
    }

    private final void onCodeRequestSuccess() {
    }

    private final void showValidateCodeError(StatusException error) {
        BaseActivity.handleApiError$default(this, error, false, new Function1<ApiError, Unit>() {
            @Override
            public Unit invoke(ApiError apiError) {
                // Disables the digit cells and shows the error's message resource. A phone that is
                // already validated also moves the screen to SUPPORT.
                PhoneNumberValidationCodeActivity.this.otpHelper.deactivateDigits();
                PhoneNumberValidationCodeActivity.this.getViewModel().getErrorText().setValue(PhoneNumberValidationCodeActivity.this.getString(apiError.getMessageRes()));
                if (apiError == ApiError.USER_PHONE_ALREADY_VALIDATED) {
                    PhoneNumberValidationCodeActivity.this.getViewModel().getUiState().setValue(ValidationState.SUPPORT);
                }
                return Unit.INSTANCE;
            }
        }, 2, (Object) null);
    }

    private final void handleValidateCodeSuccess() {
        this.logger.log("SendValidationCode Success");
        ProgressSteps steps = getSteps();
        // With onboarding steps present, the flow continues with PHONE as the field and this
        // activity stays open. Without them it returns -1, which is Activity.RESULT_OK, and
        // closes.
        if ((steps != null ? steps.getSteps() : null) != null) {
            getNavigator().openOnboardingFlow(this, getSteps(), ProfileEditField.PHONE, getStartFlow());
            return;
        }
        setResult(-1);
        finish();
    }

    private final void applyValidationState(ValidationState validationState) {
        ConsentStateHolder confirmButton;
        // Each state sets the footer, error text and support layout visibility, where 0 is VISIBLE
        // and 8 is GONE. Every state except REQUESTING clears busy and shows confirm only for a
        // non-empty phone number. REQUESTING marks confirm busy and leaves its visibility
        // unchanged.
        switch (validationState) {
            case INITIAL:
                getBinding().footerContainer.setVisibility(8);
                getBinding().errorText.setVisibility(0);
                getBinding().rootLayout.setVisibility(8);
                getViewModel().getConfirmButton().setBusy(false);
                confirmButton = getViewModel().getConfirmButton();
                CharSequence phoneNumber = getViewModel().getPhoneNumber();
                confirmButton.setVisible(true ^ (phoneNumber == null || phoneNumber.length() == 0));
                return;
            case COUNTDOWN:
                // This may post SUPPORT or INITIAL instead of starting a timer, depending on the
                // remaining sends and countdown.
                updateCountdownState();
                getBinding().footerContainer.setVisibility(0);
                getBinding().errorText.setVisibility(8);
                getBinding().rootLayout.setVisibility(8);
                getViewModel().getConfirmButton().setBusy(false);
                confirmButton = getViewModel().getConfirmButton();
                CharSequence phoneNumber2 = getViewModel().getPhoneNumber();
                confirmButton.setVisible(true ^ (phoneNumber2 == null || phoneNumber2.length() == 0));
                return;
            case SUPPORT:
                getBinding().footerContainer.setVisibility(8);
                getBinding().errorText.setVisibility(8);
                getBinding().rootLayout.setVisibility(0);
                getViewModel().getConfirmButton().setBusy(false);
                confirmButton = getViewModel().getConfirmButton();
                CharSequence phoneNumber3 = getViewModel().getPhoneNumber();
                confirmButton.setVisible(true ^ (phoneNumber3 == null || phoneNumber3.length() == 0));
                return;
            case REQUESTING:
                getBinding().footerContainer.setVisibility(8);
                getBinding().errorText.setVisibility(8);
                getBinding().rootLayout.setVisibility(8);
                getViewModel().getConfirmButton().setBusy(true);
                return;
        }
    }

    private final void openSupportScreen() {
        // This is the support path reached by tapping the subtitle; it opens the geofence screen
        // for the view model's area.
        IntentNavigator.openGeoFence$default(getNavigator(), this, getViewModel().getGeoFenceArea(), false, null, 12, (Object) null);
    }

    private final void observeUser() {
        getCurrentUserService().observe(new Function1<User, Unit>() {
            @Override
            public Unit invoke(User user) {
                // Keeps the hint text in step with the current user: country code, a space, then
                // the number.
                PhoneNumberValidationCodeActivity.this.getViewModel().getHintText().setValue(user.getPhoneCountryCode() + " " + user.getPhone());
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onBack() {
        // Back reopens the onboarding flow with no steps and no field, keeping the current start
        // flow.
        getNavigator().openOnboardingFlow(this, (ProgressSteps) null, (ProfileEditField) null, getStartFlow());
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.title;
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        ProgressSteps steps = getSteps();
        if (steps != null) {
            UiKitTopBar toolbar = getBinding().topBar;
            FlowActivity.initSteps$default(this, toolbar, steps, ProfileEditField.PHONE, false, 8, (Object) null);
            getBinding().topBar.setBackButtonVisibility(true);
            getBinding().topBar.setLeftActionTextVisibility(true);
            getBinding().topBar.setLeftActionIconVisibility(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding comes first because every later step uses it, and the
        // observers are registered before resendCode so its status reaches them.
        super.onCreate(savedInstanceState);
        initBinding();
        setupPinInput();
        observeViewModel();
        observeUser();
        setupButtons();
        readIntentExtras();
        setupToolbarCallback();
        getViewModel().resendCode();
        this.logger.log("requestValidationCode");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refocuses the code input on every resume so typing goes straight into the digits.
        getBinding().editText.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Stops ticks that would otherwise keep writing into this activity's binding after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public static final class Companion {
        /**
         * The class has no members, and the private constructor leaves the static Companion field
         * as its only instance.
         */
        private Companion() {
        }
    }
}
