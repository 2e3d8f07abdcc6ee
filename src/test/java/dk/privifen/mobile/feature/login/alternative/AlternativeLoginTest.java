/*
 * Opens the PIN-code login through the login screen's navigator, fills in email and password
 * through views found by their tags, presses the progress button and expects the flow to settle on
 * the map.
 */
package dk.privifen.mobile.feature.login.alternative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.vaimoo.barisharing.R;
import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;

/**
 * Logging in from the login screen's alternatives, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AlternativeLoginTest extends BackendTest {
    /**
     * The map is checked by class name through flow.screenName, so this test does not depend on
     * the map's class.
     */
    private static final String MAP = "dk.privifen.mobile.feature.map.BrineVioActivity";

    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    @Test
    public void loginWithEmailAndPinOpensTheMap() throws Exception {
        LoginActivity login = (LoginActivity) flow.start();
        // The screen is opened through the navigator call the login screen uses, without tapping a
        // button on the login layout.
        login.getNavigator().openPinCodeLogin(login);
        PinCodeLoginActivity screen = (PinCodeLoginActivity) flow.settle();

        ((EditText) screen.getWindow().getDecorView().findViewWithTag("Email")).setText("ada.rider@example.com");
        ((EditText) screen.getWindow().getDecorView().findViewWithTag("Password")).setText("1234");
        // The progress control's first child is the view that takes the tap. Checking that it is
        // enabled first shows a failure as a disabled button, not as the wrong screen.
        ViewGroup progressButton = screen.findViewById(R.id.container);
        assertTrue(progressButton.getChildAt(0).isEnabled());
        StartFlow.tap(progressButton.getChildAt(0));

        assertEquals(MAP, flow.screenName(flow.settle()));
    }
}
