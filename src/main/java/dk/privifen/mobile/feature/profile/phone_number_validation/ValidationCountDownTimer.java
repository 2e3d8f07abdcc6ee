/*
 * Counts down for PhoneNumberValidationCodeActivity, which starts it from startCountdown with a
 * one-second interval. It keeps a direct reference to that activity and calls its package-private
 * formatting and reset methods, so the activity cancels it when destroyed.
 */
package dk.privifen.mobile.feature.profile.phone_number_validation;

import android.os.CountDownTimer;

/**
 * Shows the remaining time on every tick and resets the validation state when finished.
 */
public final class ValidationCountDownTimer extends CountDownTimer {

    final PhoneNumberValidationCodeActivity activity;

    ValidationCountDownTimer(long timeInMillis, long countDownInterval, PhoneNumberValidationCodeActivity activity) {
        super(timeInMillis, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long timeLeftInMillis) {
        // Writes the formatted remaining time; for example, 59000 ms shows as "00:59\"".
        activity.getBinding().helperText.setText(activity.formatCountdown(timeLeftInMillis));
    }

    @Override
    public void onFinish() {
        activity.resetCountdownState();
    }
}
