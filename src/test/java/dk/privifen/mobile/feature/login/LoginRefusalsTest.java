/*
 * One long test drives several login screens through StartFlow. Each refusal must show its message
 * in a dialog tagged dialog; assertRefused reads it, dismisses it with the primary button and
 * waits for it to go, so the next check sees a new dialog. The steps run in order: social sign-in
 * refused and then cancelled, the mailed code after tokens are expired, and the PIN screen with a
 * banned user, five wrong PINs and a user waiting for deletion. The flow is closed between the
 * mail and PIN parts.
 */
package dk.privifen.mobile.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.Backend;
import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.alternative.MailLoginActivity;
import dk.privifen.mobile.feature.login.alternative.PinCodeLoginActivity;
import dk.privifen.mobile.feature.login.magiclink.EnterValidationCodeActivity;
import dk.privifen.mobile.feature.login.magiclink.ValidateEmailActivity;
import dk.privifen.mobile.feature.profile.ProfileEditTest;
import signin.SignInHost;

/**
 * A sign-in the back-end stand-in refuses says why on the login screens: Facebook's login without
 * the address, an expired mailed code, a banned user, wrong PINs up to the fifth, and a user
 * waiting for the account's deletion; a cancelled Facebook login says nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRefusalsTest extends BackendTest {
    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    /** The progress button of a login form, its only Button. */
    private static View progressButton(Activity screen) {
        // Found with ProfileEditTest's helper, which walks the decor view.
        return ProfileEditTest.firstButton(screen.getWindow().getDecorView());
    }

    /** The refusal's dialog shows the message, and the user dismisses it. */
    private static void assertRefused(FragmentActivity screen, int message) throws InterruptedException {
        // The dialog is added only after the back end answers, so the check waits for it.
        StartFlow.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertEquals(screen.getString(message), ((TextView) dialog.findViewById(R.id.popupWithIcon_text)).getText().toString());
        StartFlow.tap(dialog.findViewById(R.id.primary_cta));
        // Waiting for the dialog to go means the next assertRefused cannot match the dialog that
        // was just dismissed.
        StartFlow.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }

    /**
     * Finds the email and PIN fields by their view tags, fills them and taps the form's progress
     * button.
     */
    private static void logInWithPin(PinCodeLoginActivity screen, String email, String pin) {
        ((EditText) screen.getWindow().getDecorView().findViewWithTag("Email")).setText(email);
        ((EditText) screen.getWindow().getDecorView().findViewWithTag("Password")).setText(pin);
        StartFlow.tap(progressButton(screen));
    }

    @Test
    public void eachRefusedSignInSaysWhy() throws Exception {
        LoginActivity login = (LoginActivity) flow.start();
        StartFlow.tap(login.findViewById(R.id.access_activity_facebook_button));
        // Answers the intent the tap started with SignInHost's result built from null, so no real
        // provider sign-in runs.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, SignInHost.facebookResult(null));
        assertRefused(login, R.string.view_login_social_facebook_error_mail_denied);
        StartFlow.tap(login.findViewById(R.id.access_activity_facebook_button));
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A cancel shows no dialog to wait for. Idling the main looper lets the posted error reach
        // the view model before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MultiTypeLoginViewModel.LoginError.FACEBOOK_USER_LOGIN_CANCELED, login.getLoginViewModel().getLoginError().getValue());
        assertNull(login.getSupportFragmentManager().findFragmentByTag("dialog"));

        StartFlow.tap(login.findViewById(R.id.activity_login_with_mail));
        MailLoginActivity mail = (MailLoginActivity) flow.settle();
        mail.getBinding().inputField.setText("ada.rider@example.com");
        // Idling lets the screen react to the typed address before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        StartFlow.tap(progressButton(mail));
        ValidateEmailActivity sent = (ValidateEmailActivity) flow.settle();
        StartFlow.tap(sent.findViewById(R.id.use_validation_button));
        EnterValidationCodeActivity code = (EnterValidationCodeActivity) flow.settle();
        // Tokens are expired after the code was mailed and before it is entered, so the mailed
        // code must be refused as expired.
        Backend.admin("expire-tokens", "{\"email\":true}");
        ((EditText) code.findViewById(R.id.fragment_enter_validation_code_input)).setText(Backend.mailedToken("ada.rider@example.com"));
        shadowOf(Looper.getMainLooper()).idle();
        StartFlow.tap(progressButton(code));
        assertRefused(code, R.string.view_login_popup_magic_link_token_expired);

        // Closing and restarting the flow gives a new login screen for the PIN part.
        flow.close();
        login = (LoginActivity) flow.start();
        StartFlow.tap(login.findViewById(R.id.activity_login_button_with_pincode));
        PinCodeLoginActivity pin = (PinCodeLoginActivity) flow.settle();
        logInWithPin(pin, "banned.rider@example.com", "1234");
        assertRefused(pin, R.string.component_popup_banned_deleted_user_message);
        // Attempts 1 to 4 must give the invalid-credentials message. The fifth wrong PIN, after
        // the loop, must give the reset message instead. The earlier banned-user attempt used
        // another address.
        for (int attempt = 1; attempt < 5; attempt++) {
            logInWithPin(pin, "ada.rider@example.com", "9999");
            assertRefused(pin, R.string.view_submit_pincode_popup_invalid_credentials);
        }
        logInWithPin(pin, "ada.rider@example.com", "9999");
        assertRefused(pin, R.string.component_popup_password_reset_error_message);
        // The second rider asks for the account's deletion, then signs in again.
        StartFlow.await(pin.sessionManager.login("fee.rider@example.com", "1234"), 10000);
        StartFlow.await(pin.sessionManager.requestReason("Moving abroad"), 10000);
        logInWithPin(pin, "fee.rider@example.com", "1234");
        assertRefused(pin, R.string.component_popup_deleting_user_message);
    }
}
