package dk.privifen.mobile.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vaimoo.barisharing.R;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.Backend;
import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationCodeActivity;

/**
 * A signed-in user enters a new phone number in the profile flow, gets the code the back end
 * "sends" by SMS and validates the phone with it, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneValidationTest extends BackendTest {
    private static final String NEW_NUMBER = "3471234567";

    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    /** The code the back end sent to the phone (GET /admin/sms/{digits}); null when none yet. */
    private static String sentCode(String phoneDigits) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.BASE + "admin/sms/" + phoneDigits).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject().get("code").getAsString();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** From the login flow's phone step to the code screen, with a code sent to the new number. */
    private PhoneNumberValidationCodeActivity enterNewNumber() throws Exception {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().openPhoneValidationInLoginFlow(login);
        ChangePhoneActivity screen = (ChangePhoneActivity) flow.settle();

        ((EditText) screen.findViewById(R.id.phone_input_phone)).setText(NEW_NUMBER);
        shadowOf(Looper.getMainLooper()).idle();
        StartFlow.tap(ProfileEditTest.firstButton(screen.getWindow().getDecorView()));

        PhoneNumberValidationCodeActivity codeScreen = (PhoneNumberValidationCodeActivity) flow.settle();
        assertTrue(AccountSession.waitFor(() -> {
            try {
                return sentCode("39" + NEW_NUMBER) != null;
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        return codeScreen;
    }

    @Test
    public void theSentCodeValidatesTheNewPhone() throws Exception {
        PhoneNumberValidationCodeActivity screen = enterNewNumber();

        screen.getBinding().editText.setText(sentCode("39" + NEW_NUMBER));
        shadowOf(Looper.getMainLooper()).idle();
        StartFlow.tap(ProfileEditTest.firstButton(screen.getBinding().actionButton.getRoot()));

        assertTrue(AccountSession.waitFor(screen::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject user = AccountSession.storedUser("ada.rider@example.com");
        assertEquals(NEW_NUMBER, user.get("phone").getAsString());
        assertTrue(user.get("isPhoneValidated").getAsBoolean());
    }

    @Test
    public void aWrongCodeIsShownAndLeavesThePhoneUnvalidated() throws Exception {
        PhoneNumberValidationCodeActivity screen = enterNewNumber();
        String wrong = sentCode("39" + NEW_NUMBER).equals("000000") ? "111111" : "000000";

        screen.getBinding().editText.setText(wrong);
        shadowOf(Looper.getMainLooper()).idle();
        StartFlow.tap(ProfileEditTest.firstButton(screen.getBinding().actionButton.getRoot()));

        String message = screen.getString(R.string.api_error_user_phone_validation_code_not_valid);
        assertTrue(AccountSession.waitFor(() -> message.equals(screen.getViewModel().getErrorText().getValue()), 10000));
        assertFalse(screen.isFinishing());
        assertFalse(AccountSession.storedUser("ada.rider@example.com").get("isPhoneValidated").getAsBoolean());
    }
}
