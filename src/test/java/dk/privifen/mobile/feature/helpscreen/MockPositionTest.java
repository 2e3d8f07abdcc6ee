/*
 * Signs in once through Screens and closes its screens, then grants fine location, so the flow
 * starts with a session stored. The test reports a mock GPS fix, starts the flow and expects the
 * mock-position screen. Try again with that fix must leave the screen open. After a real fix, try
 * again must finish it.
 */
package dk.privifen.mobile.feature.helpscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.Screens;
import dk.privifen.mobile.StartFlow;

/**
 * The map refuses a position from a mock location app: the mock-position screen stays until try
 * again finds a real position, and then gives way to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MockPositionTest extends BackendTest {
    private final StartFlow flow = new StartFlow(1500, 60000);

    @Before
    public void signIn() throws Exception {
        Screens screens = new Screens();
        screens.signIn();
        screens.closeAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void close() {
        flow.close();
    }

    /** The device's GPS reports a position, from a mock location app or not. */
    private static void reportPosition(boolean mock) {
        // A GPS fix at fixed coordinates with 5 m accuracy, stamped with the current time. Only
        // the mock flag differs between calls.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(41.1171);
        location.setLongitude(16.8719);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setMock(mock);
        // simulateLocation feeds the fix to the shadow location manager, which delivers it to
        // registered listeners and keeps it as the last known fix.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
    }

    @Test
    public void aMockPositionKeepsTheScreenUntilTryAgainFindsARealOne() throws Exception {
        reportPosition(true);
        Activity screen = flow.start();
        assertEquals(MockPositionDetectedActivity.class, screen.getClass());
        View tryAgain = screen.findViewById(R.id.progress_button);

        StartFlow.tap(tryAgain);
        // The button becomes clickable again when the first check is over. Only then is it safe to
        // assert that the screen is still open.
        StartFlow.waitFor(tryAgain::isClickable);
        assertFalse(screen.isFinishing());

        reportPosition(false);
        StartFlow.tap(tryAgain);
        StartFlow.waitFor(screen::isFinishing);
    }
}
