/*
 * Tests the login by a mailed token. openMailLogin goes from the login screen to the mail login
 * screen through the navigator. pressProgressButton taps the first Button in the view tree.
 * Backend.mailedToken reads the last token sent to an address, so a test can compare tokens before
 * and after a resend. The tests check that the flow settles on the map, that the send button stays
 * disabled for a bad address, that a resend mails a different token, and that a wrong code keeps
 * the code screen open with an error dialog.
 */
package dk.privifen.mobile.feature.login.magiclink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dk.privifen.mobile.Backend;
import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.login.MultiTypeLoginViewModel;
import dk.privifen.mobile.feature.login.alternative.MailLoginActivity;
import dk.privifen.mobile.feature.profile.AccountSession;

/**
 * Logging in with a token mailed to the address: the mail login screen sends it, the code screen
 * logs in with it. Against the back-end stand-in, whose mailbox holds the last token sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicLinkLoginTest extends BackendTest {
    /**
     * Compared by class name through flow.screenName.
     */
    private static final String MAP = "dk.privifen.mobile.feature.map.BrineVioActivity";

    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    /** The progress button is the screen's only Button. */
    private static void pressProgressButton(Activity screen) {
        StartFlow.tap(firstButton(screen.getWindow().getDecorView()));
    }

    /**
     * This is a depth-first search in child order: the view itself if it is a Button, otherwise
     * the first Button found among its children, and null when there is none. For a decor view
     * holding a content frame that holds a container with a Button, the search goes down the first
     * branches and returns that Button.
     */
    private static Button firstButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MailLoginActivity openMailLogin() throws InterruptedException {
        LoginActivity login = (LoginActivity) flow.start();
        login.getNavigator().openMagicLinkLogin(login);
        return (MailLoginActivity) flow.settle();
    }

    @Test
    public void theCodeOfTheMailedTokenLogsIn() throws Exception {
        // AccountSession runs the whole path, from sending the token to entering its code, and
        // returns the screen it ends on.
        assertEquals(MAP, flow.screenName(AccountSession.signInByMailedCode(flow, "ada.rider@example.com")));
    }

    @Test
    public void anInvalidAddressCannotBeSent() throws Exception {
        MailLoginActivity mail = openMailLogin();

        // The address has no domain after the @, so it must not be sendable.
        mail.getBinding().inputField.setText("ada.rider@");
        // Runs the work the text change posted to the main looper, so the button's enabled state
        // reflects the new text.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(firstButton(mail.getWindow().getDecorView()).isEnabled());
    }

    @Test
    public void theValidationScreenMailsANewToken() throws Exception {
        MailLoginActivity mail = openMailLogin();
        mail.getBinding().inputField.setText("new.rider@example.com");
        pressProgressButton(mail);
        ValidateEmailActivity sent = (ValidateEmailActivity) flow.settle();
        // This token is read after the first send and before the resend.
        String first = Backend.mailedToken("new.rider@example.com");

        // Pressing the button on the validation screen sends another token to the same address.
        pressProgressButton(sent);
        flow.settle();

        // This only passes if the back end's mailbox now holds a different token for this address.
        assertNotEquals(first, Backend.mailedToken("new.rider@example.com"));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheScreenStays() throws Exception {
        MailLoginActivity mail = openMailLogin();
        mail.getBinding().inputField.setText("ada.rider@example.com");
        pressProgressButton(mail);
        ValidateEmailActivity sent = (ValidateEmailActivity) flow.settle();
        // This button leads from the validation screen to typing the code by hand.
        StartFlow.tap(sent.findViewById(R.id.use_validation_button));
        EnterValidationCodeActivity screen = (EnterValidationCodeActivity) flow.settle();

        ((EditText) screen.findViewById(R.id.fragment_enter_validation_code_input)).setText("not-the-code");
        pressProgressButton(screen);

        // assertSame requires the very same activity instance, so no new screen opened after the
        // refusal.
        assertSame(screen, flow.settle());
        // The refusal is recorded as TOKEN_INVALID in the view model's login error.
        assertEquals(MultiTypeLoginViewModel.LoginError.TOKEN_INVALID, screen.enterValidationViewModel.getLoginError().getValue());
        // The error is shown in a fragment tagged "dialog".
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
