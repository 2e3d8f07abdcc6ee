/*
 * Three ride tests. Each opens its screen through the signed-in test's screens helper and then
 * polls live data or the back end until the expected state appears. The first starts a ride from
 * the vehicle tutorial, confirms that the back end records an active trip, and then checks that
 * the interaction screen hands over to the trip screen. The second cancels the seeded booking and
 * reloads to confirm that it is gone. The third submits feedback and reads the back end's report
 * list over HTTP to check what arrived.
 */
package dk.privifen.mobile.feature.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ride.RideViewModel;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.booking.BookingsActivity;
import dk.privifen.mobile.feature.trip.feedback.FeedbackActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleInteractionActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.User;

/**
 * The ride jobs of a signed-in rider against the back-end stand-in: starting a ride on a docked
 * bike, the bookings list, and the feedback after a trip.
 */
@RunWith(RobolectricTestRunner.class)
public class RideTest extends SignedInTest {
    /** The seed's bike B-0042, docked at Central Station. */
    private static RideAction startOnB0042() {
        // Built by hand from the seed's record for B-0042 and wrapped as a plain start action with
        // no subtype.
        Bike bike = new Bike(42, "B-0042", 80, 1, 3, "356000000000042", null, true, null, 80, 35000,
                "Forte EVO", "Bike", "F42", "CTR", "P1/DEMO/");
        return new RideAction(bike, RideAction.Type.START, RideAction.Subtype.NONE);
    }

    /**
     * Asks the session manager held by the login screen for a fresh user, blocking for at most
     * 20000 in StartFlow.await.
     */
    private User currentUser() throws Exception {
        return StartFlow.await(((dk.privifen.mobile.feature.login.LoginActivity) screens.loginScreen()).sessionManager.fetchCurrentUser(), 20000);
    }

    @Test
    public void aRideStartedFromTheTutorialOpensTheTripScreen() throws Exception {
        RideAction action = startOnB0042();
        VehicleTutorialActivity tutorial = screens.open(navigator -> navigator.openVehicleTutorial(screens.loginScreen(), action));
        // What the tutorial does once the bike's dock is in reach: the start command for the
        // ride action's vehicle.
        RideViewModel.startTripDefaults(tutorial.getViewModel(), null, false, 3, null);
        // currentUser declares Exception, so the poll rethrows any failed fetch as an
        // AssertionError instead of treating it as a false condition.
        StartFlow.waitFor(() -> {
            try {
                return currentUser().getActiveTripId() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The interaction screen waits for the bike to run, then hands over to the trip screen.
        VehicleInteractionActivity interaction = screens.open(navigator -> navigator.openVehicleInteraction(screens.loginScreen(), action));
        // A one-element array lets the lambda keep the intent it pops, because captured locals
        // must be effectively final. getNextStartedActivity removes the intent from the queue, so
        // calling it again after the wait would find nothing.
        Intent[] opened = new Intent[1];
        StartFlow.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Compares the target by class name string, so the trip activity class itself is never
        // referenced here.
        assertEquals("dk.privifen.mobile.feature.trip.TripActivity", opened[0].getComponent().getClassName());
        assertTrue(interaction.isFinishing());
    }

    @Test
    public void theRiderCancelsTheBookingShownInTheBookings() throws Exception {
        BookingsActivity bookings = screens.open(navigator -> navigator.toBookings(screens.loginScreen(), 1));
        StartFlow.waitFor(() -> bookings.getViewModel().getBookingLiveData().getValue() != null);
        // The seed's open booking is at the Harbour station.
        assertEquals("Harbour", bookings.getViewModel().getBookingLiveData().getValue().getStation().getName());

        bookings.cancelBooking(bookings.getViewModel().getBookingLiveData().getValue().getBookingId());
        // The cancel result arrives asynchronously as TRUE on the result live data.
        StartFlow.waitFor(() -> Boolean.TRUE.equals(bookings.getViewModel().getResultLiveData().getValue()));
        // The booking live data is only refreshed by an explicit reload after the cancel.
        bookings.getViewModel().loadBooking();
        // Waits for loading to end rather than for the booking to become null. Waiting for null
        // could leave too early if the value were cleared before the reload had finished.
        StartFlow.waitFor(() -> Boolean.FALSE.equals(bookings.getViewModel().getLoadingLiveData().getValue()));
        assertNull(bookings.getViewModel().getBookingLiveData().getValue());
    }

    @Test
    public void theFeedbackAfterATripReachesTheBackEnd() throws Exception {
        FeedbackActivity feedback = screens.open(navigator -> navigator.openFeedback(screens.loginScreen(), "B-0042", 4));
        StartFlow.waitFor(() -> feedback.getViewModel().getCategoriesLiveData().getValue() != null);
        // The seed defines three feedback categories.
        assertEquals(3, feedback.getViewModel().getCategoriesLiveData().getValue().size());

        ((EditText) feedback.findViewById(R.id.reason_other_text)).setText("Saddle was loose");
        // refresh is what submits the feedback here; the next line waits for the send result to be
        // set.
        feedback.refresh();
        StartFlow.waitFor(() -> feedback.getViewModel().getSendResultLiveData().getValue() != null);

        JsonArray reports;
        // Fetches the report list from the back end's admin endpoint with a plain URL stream. The
        // try-with-resources closes the reader even if parsing fails.
        try (Reader reader = new InputStreamReader(new URL(Backend.BASE + "admin/reports").openStream(), StandardCharsets.UTF_8)) {
            reports = JsonParser.parseReader(reader).getAsJsonArray();
        }
        // Reads the last array element as the report just sent, which relies on the back end
        // appending reports in order.
        JsonElement last = reports.get(reports.size() - 1);
        assertEquals("Opinion", last.getAsJsonObject().get("reportType").getAsString());
        assertEquals("B-0042", last.getAsJsonObject().get("vehicleVisualId").getAsString());
        // comment is a JSON array, and the typed text is expected as its final entry.
        JsonArray comment = last.getAsJsonObject().getAsJsonArray("comment");
        assertNotNull(comment);
        assertEquals("Saddle was loose", comment.get(comment.size() - 1).getAsString());
    }
}
