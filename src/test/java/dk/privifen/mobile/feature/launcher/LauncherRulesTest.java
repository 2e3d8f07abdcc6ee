/*
 * Each test starts the back end on port 8089 with Firestore served. Afterwards the flow is closed
 * and the server stopped. A test sets up a state (server down, a stored session, a minimum version
 * or maintenance set through Backend.admin, or a link intent), starts the launcher through
 * StartFlow and checks which activity it lands on. The maintenance tests then change the back end
 * and use settle to get the screen that follows.
 */
package dk.privifen.mobile.feature.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.helpscreen.ForceUpdateActivity;
import dk.privifen.mobile.feature.helpscreen.NoInternetActivity;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.maintenance.MaintenanceActivity;

/**
 * The launcher's choice of the first screen from the back end's ping, a stored session and a
 * magic link, and the maintenance screen's way back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRulesTest {
    @Before
    public void startBackend() throws Exception {
        // The server must be listening before any screen sends its first ping.
        BackendServer.start(8089);
        Backend.serveFirestore();
    }

    private final StartFlow flow = new StartFlow(1500, 30000);

    @After
    public void stopBackend() {
        flow.close();
        BackendServer.stop();
    }

    @Test
    public void aBackEndThatCannotBeReachedShowsTheNoInternetScreen() throws Exception {
        // Stopping the server first makes the launcher's ping fail.
        BackendServer.stop();

        Activity screen = flow.start();

        assertEquals(NoInternetActivity.class, screen.getClass());
    }

    private static void storeSession() throws Exception {
        // A login activity is built only to reach its session manager. Signing in stores the
        // session the launcher later finds, and the activity is then destroyed.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Waits up to 20000 ms for the login to complete before going on.
        StartFlow.await(login.get().sessionManager.login("ada.rider@example.com", "1234"), 20000);
        login.pause().stop().destroy();
    }

    @Test
    public void aStoredSessionIsResumedOnTheMainScreen() throws Exception {
        storeSession();

        Activity screen = flow.start();

        assertEquals(BrineVioActivity.class, screen.getClass());
    }

    @Test
    public void anAppBelowTheMinimumVersionCanOnlyGoToTheStoreEvenWithAStoredSession() throws Exception {
        storeSession();
        // Sets the minimum version to 9.0.0. The test expects the update screen even though a
        // session is stored.
        Backend.admin("system", "{\"androidVersion\":\"9.0.0\"}");

        Activity screen = flow.start();
        assertEquals(ForceUpdateActivity.class, screen.getClass());
        StartFlow.tap(screen.findViewById(R.id.force_update_store_button));

        Intent store = shadowOf(screen).getNextStartedActivity();
        // The expected link is the market scheme followed by the app's own package name.
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
    }

    @Test
    public void aRefusedMagicLinkGoesToLoginWithTheBackEndsCode() throws Exception {
        // The back end refuses this token. The launcher must open login and pass on the back end's
        // code, 813 here.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobileapi.bikeapp.example/auth/login?token=not-a-token"));

        Activity screen = flow.start(link);

        assertEquals(LoginActivity.class, screen.getClass());
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(813, screen.getIntent().getIntExtra("EXTRA_MAGIC_LINK_ERROR", -1));
    }

    @Test
    public void theMaintenanceScreenStartsTheAppAgainWhenMaintenanceIsOver() throws Exception {
        Backend.admin("system", "{\"maintenanceMode\":\"true\"}");
        assertEquals(MaintenanceActivity.class, flow.start().getClass());

        Backend.admin("system", "{\"maintenanceMode\":\"false\"}");

        // settle returns the screen the maintenance screen leads to once maintenance mode is off.
        assertEquals(LoginActivity.class, flow.settle().getClass());
    }

    @Test
    public void theMaintenanceScreenStartsTheAppAgainAfterAPingFailedDuringMaintenance() throws Exception {
        Backend.admin("system", "{\"maintenanceMode\":\"true\"}");
        assertEquals(MaintenanceActivity.class, flow.start().getClass());

        // The back end is briefly unreachable, and comes back out of maintenance.
        BackendServer.stop();
        // Keeps the server down for a short while before it comes back.
        Thread.sleep(500);
        BackendServer.start(8089);

        assertEquals(LoginActivity.class, flow.settle().getClass());
    }
}
