/*
 * These tests cover asking for a new PIN from the PIN login screen, with no one signed in.
 * openRecovery walks from the login screen to the recovery screen, and each test types an address
 * and confirms. mailedPin reads back the PIN the back end recorded as mailed, and the first test
 * logs in with it through the screen's session manager. A malformed address must leave the screen
 * open and the seeded PIN unchanged.
 */
package dk.privifen.mobile.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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

/**
 * A user who forgot the PIN asks for a new one from the PIN login; the back-end stand-in mails it,
 * and it logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoverPincodeTest extends BackendTest {
    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    /**
     * Sends a GET to the back end's admin mailbox for the address and returns the "pin" field of
     * the JSON object it answers with. The address goes into the path unencoded. getInputStream
     * throws on an HTTP error status, so a missing mail fails the test. The reader is closed
     * before disconnect runs in the finally block.
     */
    private static String mailedPin(String email) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.BASE + "admin/pin-mailbox/" + email).openConnection();
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject mail = JsonParser.parseReader(reader).getAsJsonObject();
            return mail.get("pin").getAsString();
        } finally {
            connection.disconnect();
        }
    }

    /** From the login screen: PIN login, then its top bar's "Forgot PIN?"; nobody is signed in. */
    private RecoverPincodeActivity openRecovery() throws InterruptedException {
        // flow.start gives the login screen; after each tap, settle returns the screen that came
        // to the front.
        LoginActivity login = (LoginActivity) flow.start();
        StartFlow.tap(login.findViewById(R.id.activity_login_button_with_pincode));
        StartFlow.tap(flow.settle().findViewById(R.id.right_action));
        return (RecoverPincodeActivity) flow.settle();
    }

    @Test
    public void theMailedPinLogsIn() throws Exception {
        RecoverPincodeActivity screen = openRecovery();

        RecoverPincodeActivity.getBinding(screen).input.setText("ada.rider@example.com");
        StartFlow.tap(RecoverPincodeActivity.getBinding(screen).confirmButton);

        assertTrue(AccountSession.waitFor(screen::isFinishing, 10000));
        String pin = mailedPin("ada.rider@example.com");
        // The login with the mailed PIN is itself the check; nothing is asserted after it.
        StartFlow.await(screen.sessionManager.login("ada.rider@example.com", pin), 10000);
    }

    @Test
    public void anInvalidAddressSendsNothing() throws Exception {
        RecoverPincodeActivity screen = openRecovery();

        RecoverPincodeActivity.getBinding(screen).input.setText("ada.rider");
        StartFlow.tap(RecoverPincodeActivity.getBinding(screen).confirmButton);

        // A negative result is expected here, so the shorter wait only bounds how long the test
        // watches for the screen to close.
        assertFalse(AccountSession.waitFor(screen::isFinishing, 2500));
        // The PIN is still the seeded 1234, so no new one was issued.
        assertEquals("1234", AccountSession.storedUser("ada.rider@example.com").get("pin").getAsString());
    }
}
