package dk.privifen.mobile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.maintenance.MaintenanceActivity;

/**
 * The start through the real launcher, Application and component, against the back-end stand-in
 * on the port the app's api_base_url names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start(8089);
        Backend.serveFirestore();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /**
     * A screen counts as the first one once 1500 ms pass with no newer screen started; settle
     * throws if nothing stays within 30000 ms.
     */
    private final StartFlow flow = new StartFlow(1500, 30000);

    @Before
    public void resetBackend() throws Exception {
        // The reset clears the maintenance mode one test may have set, so test order does not
        // matter.
        Backend.admin("reset", "{}");
    }

    @After
    public void closeScreen() {
        // The screens left running are ended here, so they don't carry over into the next test.
        flow.close();
    }

    @Test
    public void withNoStoredSessionTheAppOpensOnLogin() throws Exception {
        Activity screen = flow.start();

        assertEquals(LoginActivity.class, screen.getClass());
    }

    @Test
    public void duringMaintenanceTheAppOpensOnTheMaintenanceScreen() throws Exception {
        // This is set before the start, so the app's first call to the back end already finds it
        // in maintenance.
        Backend.admin("system", "{\"maintenanceMode\":\"true\"}");

        Activity screen = flow.start();

        assertEquals(MaintenanceActivity.class, screen.getClass());
    }
}
