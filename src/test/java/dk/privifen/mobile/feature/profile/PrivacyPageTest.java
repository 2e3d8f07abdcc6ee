/*
 * Drives the privacy page end to end. Each test signs in with the seeded account through its own
 * StartFlow, opens the page with the login screen's navigator, and takes the screen that
 * flow.settle() returns. The flow is closed after each test. One test turns the consent off,
 * saves, and reads the stored user back; the other checks that save stays off while nothing has
 * changed.
 */
package dk.privifen.mobile.feature.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;

/**
 * A signed-in user withdraws the data-sharing consent on the privacy page, against the back-end
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPageTest extends BackendTest {
    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    /** The save button (the switch is a Button too). */
    private static Button saveButton(PrivacyPageActivity screen) {
        return ProfileEditTest.firstButton(screen.findViewById(R.id.container));
    }

    @Test
    public void aChangedConsentIsSaved() throws Exception {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().openPrivacyPage(login);
        PrivacyPageActivity screen = (PrivacyPageActivity) flow.settle();
        SwitchCompat consent = screen.getBinding().consentSwitch;
        // The seeded account starts with consent on, so the tap below turns it off.
        assertTrue(consent.isChecked());

        StartFlow.tap(consent);
        // The condition is never true, so this only lets 100 ms pass before save is tapped.
        AccountSession.waitFor(() -> false, 100);
        StartFlow.tap(saveButton(screen));

        // The screen finishes once the save is done, and only then is the stored user read,
        // expecting false.
        assertTrue(AccountSession.waitFor(screen::isFinishing, 10000));
        assertFalse(AccountSession.storedUser("ada.rider@example.com").get("dataSharingConsent").getAsBoolean());
    }

    @Test
    public void theSameConsentCannotBeSentAgain() throws Exception {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().openPrivacyPage(login);
        PrivacyPageActivity screen = (PrivacyPageActivity) flow.settle();

        assertFalse(saveButton(screen).isEnabled());
    }
}

