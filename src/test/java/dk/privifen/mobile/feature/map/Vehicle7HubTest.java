/*
 * Opens the 7-hub vehicle tutorial for a free-standing bike with the tutorial-only flag set, then
 * drives its pages with taps. One test walks forward until the trip screen is started. The other
 * checks that back steps one page at a time and closes the screen from the first page. hubIntent
 * builds the same intent for both tests. The hub field keeps each test's controller so that close
 * can destroy it after the test, whether or not an assertion failed.
 */
package dk.privifen.mobile.feature.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.tutorial.vehicle.Vehicle7HubTutorialActivity;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.RideAction;

/**
 * The 7-hub tutorial pages of a signed-in rider against the back-end stand-in, which end on the
 * trip screen (the quiz that unlocks the bike is MapRideJobsTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class Vehicle7HubTest extends SignedInTest {
    /**
     * Stays null until a test builds its activity, which is why close checks it first.
     */
    private ActivityController<?> hub;

    @After
    public void close() {
        if (hub != null) {
            hub.pause().stop().destroy();
        }
    }

    /**
     * screen is the intent's target class. onlyTutorial is passed through unchanged as the
     * only_tutorial extra.
     */
    private Intent hubIntent(Class<?> screen, boolean onlyTutorial) {
        // The seed's free-standing 7-hub bike B-0045.
        Bike bike = new Bike(45, "B-0045", 70, -1, -1, "356000000000045", null, true, null, 70, 30000,
                "Free 7 Marce", "Bike", "F45", "CTR", "P1/DEMO/");
        // The ride action and the flag travel as intent extras under these literal keys, which the
        // tutorial activity has to read with the same names.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("asset_ride_action", new RideAction(bike, RideAction.Type.START, RideAction.Subtype.NONE))
                .putExtra("only_tutorial", onlyTutorial);
    }

    @Test
    public void theLastTutorialPageOpensTheTripScreen() throws Exception {
        ActivityController<Vehicle7HubTutorialActivity> controller = Robolectric.buildActivity(Vehicle7HubTutorialActivity.class, hubIntent(Vehicle7HubTutorialActivity.class, true)).setup();
        // Stored before any assertion so that teardown still runs when the test fails.
        hub = controller;
        Vehicle7HubTutorialActivity screen = controller.get();
        View next = screen.findViewById(R.id.tutorial_7Hub_button);
        // Taps the same button four times, and the test expects the fourth tap to leave the last
        // page and start the trip screen.
        for (int page = 0; page < 4; page++) {
            // The condition is already true, so this call adds no check and only does whatever
            // waitFor does before returning, once before each tap.
            StartFlow.waitFor(() -> true);
            StartFlow.tap(next);
        }
        // Pops the one intent the last tap started. A null here means no screen was launched.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("dk.privifen.mobile.feature.trip.TripActivity", opened.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backGoesOnePageBackAndLeavesTheTutorialFromTheFirstPage() throws Exception {
        ActivityController<Vehicle7HubTutorialActivity> controller = Robolectric.buildActivity(Vehicle7HubTutorialActivity.class, hubIntent(Vehicle7HubTutorialActivity.class, true)).setup();
        hub = controller;
        Vehicle7HubTutorialActivity screen = controller.get();
        ViewPager2 pages = screen.findViewById(R.id.tutorial_container);
        View back = screen.findViewById(R.id.back_icon);
        StartFlow.waitFor(() -> true);
        StartFlow.tap(screen.findViewById(R.id.tutorial_7Hub_button));
        // One tap of the tutorial button moves the pager from page 0 to page 1.
        StartFlow.waitFor(() -> pages.getCurrentItem() == 1);

        StartFlow.tap(back);
        // From page 1, back only moves the pager to the previous page and keeps the activity open.
        StartFlow.waitFor(() -> pages.getCurrentItem() == 0);
        assertFalse(screen.isFinishing());

        StartFlow.tap(back);
        // From page 0, back leaves the tutorial by finishing the activity.
        assertTrue(screen.isFinishing());
    }
}
