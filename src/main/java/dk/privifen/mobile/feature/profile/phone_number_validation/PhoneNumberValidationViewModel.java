/*
 * Drives a phone-verification screen. It fetches the remaining SMS allowance and the next allowed
 * request time, then picks a ValidationState for the view. It asks for an SMS code when allowed,
 * and checks the stored phoneNumber value when the confirm holder is triggered. Every network call
 * runs on the io scheduler, delivers on the main thread and is tracked in the base disposables, so
 * results land in LiveData fields the view observes. All error handlers reset the state to
 * INITIAL. Request and verify errors also publish a failure message.
 */
package dk.privifen.mobile.feature.profile.phone_number_validation;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.common.model.rest.response.AvailablePhoneValidationCodesResponse;
import dk.privifen.mobile.model.eventMessage.ResponseStatusEventMessage;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;

import io.reactivex.Single;

import kotlin.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.network.StatusException;

import app.profile.ProfileRepository;

import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class PhoneNumberValidationViewModel extends BaseViewModel {
    public static final Companion INSTANCE = new Companion();
    /**
     * Stays null until the first successful fetch. The getters then report zero SMS and zero
     * countdown, which makes onCodesReceived choose SUPPORT.
     */
    private AvailablePhoneValidationCodesResponse availableCodes;
    private final GeofenceRepository geoFenceRepository;
    private final MutableLiveData<String> errorText;
    private final MutableLiveData<String> hintText;
    private String phoneNumber;
    private final ProfileRepository profileManager;
    /**
     * Starts hidden, and is marked busy before each send or verify call.
     */
    private final ConsentStateHolder confirmButton;
    private final TenantSettings settingsRepository;
    /**
     * A true message means the SMS request succeeded. A false message carries the StatusException
     * when the error was one.
     */
    private final MutableLiveData<ResponseStatusEventMessage> codeRequestStatus = new MutableLiveData<>();
    private final MutableLiveData<ResponseStatusEventMessage> verificationStatus = new MutableLiveData<>();
    /**
     * Starts as REQUESTING, so the view shows a pending state until the first fetch finishes.
     */
    private final MutableLiveData<ValidationState> uiState = new MutableLiveData<>();

    public static final class Companion {
        private Companion() {
        }
    }

    public PhoneNumberValidationViewModel(ProfileRepository profileManager, GeofenceRepository geoFenceRepository, TenantSettings settingsRepository) {
        this.profileManager = profileManager;
        this.geoFenceRepository = geoFenceRepository;
        this.settingsRepository = settingsRepository;
        this.hintText = new MutableLiveData<>();
        this.errorText = new MutableLiveData<>();
        this.phoneNumber = "";
        // Triggering the holder starts verification of the entered value
        this.confirmButton = new ConsentStateHolder() {
            @Override
            public void show(Context context) {
                verifyCode();
            }
        };
        this.confirmButton.setVisible(false);
        this.hintText.setValue("");
        this.errorText.setValue("");
        this.uiState.setValue(ValidationState.REQUESTING);
    }

    /**
     * sendSms is true from resendCode. It is false after a code was requested, so the re-fetch
     * never sends a second SMS.
     */
    private final void requestValidationCodes(boolean sendSms) {
        this.uiState.setValue(ValidationState.REQUESTING);
        Single request = this.profileManager.getValidationCodes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = request.subscribe(
                response -> onCodesReceived((AvailablePhoneValidationCodesResponse) response, sendSms),
                throwable -> onCodesError((Throwable) throwable));
        getDisposables().add(disposable);
    }

    private final void onCodesReceived(AvailablePhoneValidationCodesResponse availableCodes, boolean sendSms) {
        this.availableCodes = availableCodes;
        // Zero SMS left gives SUPPORT whatever the countdown is. With two SMS left and the next
        // request 30 s away, 30000 > 5000 gives COUNTDOWN. With two left and the next request 3 s
        // away, the state is INITIAL and an SMS is sent if asked, so waits of five seconds or less
        // count as over.
        if (getAvailableSmsCount() == 0 || getCountdownMillis() > 5000) {
            this.uiState.setValue(getAvailableSmsCount() == 0 ? ValidationState.SUPPORT : ValidationState.COUNTDOWN);
        } else {
            this.uiState.setValue(ValidationState.INITIAL);
            if (sendSms) {
                sendSmsCode();
            }
        }
    }

    /**
     * Fetch failures publish no status message and only unblock the UI.
     */
    private final void onCodesError(Throwable throwable) {
        this.uiState.setValue(ValidationState.INITIAL);
    }

    private final void onCodeRequestError(Throwable throwable) {
        this.uiState.setValue(ValidationState.INITIAL);
        // Any other Throwable still gives a failure message, built with the four-argument
        // constructor and no exception.
        StatusException statusException = throwable instanceof StatusException ? (StatusException) throwable : null;
        MutableLiveData<ResponseStatusEventMessage> statusLiveData = this.codeRequestStatus;

        if (statusException != null) {
            statusLiveData.setValue(new ResponseStatusEventMessage(false, statusException));
        } else {
            statusLiveData.setValue(new ResponseStatusEventMessage(false, null, 2, null));
        }
    }

    /**
     * Re-fetches the allowance after a successful send, so the SMS count and countdown shown stay
     * current.
     */
    private final void onCodeRequested() {
        this.codeRequestStatus.setValue(new ResponseStatusEventMessage(true, null, 2, null));
        requestValidationCodes(false);
    }

    private final void onVerifyError(Throwable throwable) {
        this.uiState.setValue(ValidationState.INITIAL);
        StatusException statusException = throwable instanceof StatusException ? (StatusException) throwable : null;
        MutableLiveData<ResponseStatusEventMessage> statusLiveData = this.verificationStatus;
        if (statusException != null) {
            statusLiveData.setValue(new ResponseStatusEventMessage(false, statusException));
        } else {
            statusLiveData.setValue(new ResponseStatusEventMessage(false, null, 2, null));
        }
    }

    private final void onVerified() {
        this.uiState.setValue(ValidationState.INITIAL);
        this.verificationStatus.setValue(new ResponseStatusEventMessage(true, null, 2, null));
    }

    /**
     * Publishes REQUESTING before the call, so the UI stays blocked until onCodeRequested or
     * onCodeRequestError runs.
     */
    private final void sendSmsCode() {
        this.uiState.setValue(ValidationState.REQUESTING);
        this.confirmButton.setBusy(true);
        Single request = this.profileManager.resetPincode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = request.subscribe(
                result -> onCodeRequested(),
                throwable -> onCodeRequestError((Throwable) throwable));
        getDisposables().add(disposable);
    }

    private final void verifyCode() {
        // An empty value is ignored silently: the holder is not marked busy and no request is
        // made.
        if (this.phoneNumber.length() == 0) {
            return;
        }
        this.confirmButton.setBusy(true);
        Single request = this.profileManager.verifyPhoneCode(this.phoneNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = request.subscribe(
                result -> onVerified(),
                throwable -> onVerifyError((Throwable) throwable));
        getDisposables().add(disposable);
    }

    /**
     * Expects millisecond precision and a literal Z, read in UTC. A new formatter is built on each
     * call, so none is shared.
     */
    private final Date parseIsoDate(String value) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.parse(value);
        } catch (ParseException e) {
            // Parse failures propagate unchecked
            throw sneakyThrow(e);
        }
    }

    /**
     * Null-safe, so onCodesReceived and the view can call it before any response exists.
     */
    public final int getAvailableSmsCount() {
        if (this.availableCodes == null) {
            return 0;
        }
        AvailablePhoneValidationCodesResponse availablePhoneValidationCodesResponse = this.availableCodes;
        return availablePhoneValidationCodesResponse.getAvailableSmsCount();
    }

    public final MutableLiveData<String> getErrorText() {
        return this.errorText;
    }

    public final MutableLiveData<String> getHintText() {
        return this.hintText;
    }

    public final ConsentStateHolder getConfirmButton() {
        return this.confirmButton;
    }

    public final MutableLiveData<ResponseStatusEventMessage> getCodeRequestStatus() {
        return this.codeRequestStatus;
    }

    public final MutableLiveData<ResponseStatusEventMessage> getVerificationStatus() {
        return this.verificationStatus;
    }

    public final MutableLiveData<ValidationState> getUiState() {
        return this.uiState;
    }

    /**
     * Public entry point that fetches the allowance, then sends an SMS only if onCodesReceived
     * lands in INITIAL.
     */
    public final void resendCode() {
        requestValidationCodes(true);
    }

    /**
     * Not checked here. A null value would fail at the length check in verifyCode.
     */
    public final void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Returns milliseconds from now until nextRequestDateTime, which is negative once that time
     * has passed. A missing or empty value gives 0, and a malformed one throws ParseException
     * unchecked.
     */
    public final long getCountdownMillis() {
        AvailablePhoneValidationCodesResponse availablePhoneValidationCodesResponse = this.availableCodes;
        if (availablePhoneValidationCodesResponse == null) {
            return 0L;
        }
        String nextRequestDateTime = availablePhoneValidationCodesResponse.getNextRequestDateTime();
        if (nextRequestDateTime == null || nextRequestDateTime.length() == 0) {
            return 0L;
        }
        String nextRequestDateTime2 = this.availableCodes.getNextRequestDateTime();
        return parseIsoDate(nextRequestDateTime2).getTime() - new Date().getTime();
    }

    /**
     * Returns the repository's pair unchanged.
     */
    public final Pair<String, String> getGeoFenceArea() {
        return this.geoFenceRepository.getCustomerCareOpenHoursWithTimeZone();
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is rethrown without a throws clause.
     * The RuntimeException return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * REQUESTING covers pending calls. COUNTDOWN means the next request time is more than five
     * seconds away. SUPPORT means no SMS are left, and INITIAL is the idle state.
     */
    public static enum ValidationState {

        INITIAL,

        REQUESTING,

        COUNTDOWN,

        SUPPORT,
    }
}
