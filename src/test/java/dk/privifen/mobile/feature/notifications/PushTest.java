/*
 * Robolectric tests that hand pushes to PushReceiverService the way Firebase Messaging would and
 * check where the app ends up, using the signed-in setup of SignedInTest. Each push builds a new
 * service and calls onMessageReceived directly. Its effects show up either as a
 * PopupWithIconDialog found by its title or as an activity start read from the application's
 * shadow. The tapped-notification case instead launches the app through its own StartFlow with the
 * notification's extras, and that flow is closed after every test.
 */
package dk.privifen.mobile.feature.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.booking.PopupWithIconDialog;
import app.ride.RideViewModel;
import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.ui.DockStationViewModel;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.trip.TripActivity;
import dk.privifen.mobile.feature.tutorial.HelpCenterActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.RideAction;

/**
 * Pushes handed to the app as Firebase Messaging hands them, and a tapped notification, end where
 * the app sends them: the booking-expiry and message dialogs on the map, the deep link a message
 * opens, the ride screen at a trip's start and the map at its end.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends SignedInTest {
    /**
     * Only the tapped-notification test launches through this flow; close() releases it after each
     * test.
     */
    private final StartFlow flow = new StartFlow(1500, 30000);

    @After
    public void close() {
        flow.close();
    }

    /** The popup on screen with this title, or null. */
    private static View popup(Activity screen, String title) {
        // Scans every fragment of the screen for a PopupWithIconDialog with a view whose title
        // equals the given text exactly. The screen must be a FragmentActivity, or the cast
        // throws.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PopupWithIconDialog && fragment.getView() != null
                    && ((TextView) fragment.getView().findViewById(R.id.popupWithIcon_title)).getText().toString().equals(title)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static String text(View popup) {
        return ((TextView) popup.findViewById(R.id.popupWithIcon_text)).getText().toString();
    }

    private static void push(Bundle bundle) {
        // setupService creates and starts a new service instance on every call, and the bundle
        // becomes the RemoteMessage it receives.
        Robolectric.setupService(PushReceiverService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    @Test
    public void aBookingPushAndAMessagePushShowTheirDialogsOnTheMap() throws Exception {
        BrineVioActivity map = screens.open(navigator -> navigator.openMain(screens.loginScreen()));
        StartFlow.waitFor(() -> map.viewModel.getStationChanges().getValue() != null);
        // The booking's station (2) is loaded before its push comes, as on a map that shows it.
        StartFlow.waitFor(() -> DockStationViewModel.access$getDockStationRepository$p(map.viewModel).getStations().stream().anyMatch(station -> station.getId() == 2));

        // The Firebase notification fields carry the title and body, and the BookingId data field
        // names the seed's booking, whose popup text names its station.
        Bundle booking = new Bundle();
        booking.putString("gcm.n.e", "1");
        booking.putString("gcm.n.title", "Your booking");
        booking.putString("gcm.n.body", "It ends soon");
        booking.putString("BookingId", "7001");
        push(booking);
        // The seed's booking of station 2, 12 minutes left.
        String title = map.getString(R.string.view_bookings_popup_active_booking_title);
        // The popup is awaited by the booking title from resources, not by the push's own title.
        StartFlow.waitFor(() -> popup(map, title) != null);
        assertTrue(text(popup(map, title)).contains("Harbour Road"));

        // A data-only message: the app reads its type, title and body from its own keys and shows
        // them in a popup titled by the message.
        Bundle message = new Bundle();
        message.putString("notificationType", "1");
        message.putString("notificationTitle", "Spring rides");
        message.putString("notificationBody", "Ride free this weekend");
        push(message);
        StartFlow.waitFor(() -> popup(map, "Spring rides") != null);
        assertEquals("Ride free this weekend", text(popup(map, "Spring rides")));
    }

    @Test
    public void aMessagePushWithATitleButNoBodyIsDroppedAndTheNextMessageStillShows() throws Exception {
        BrineVioActivity map = screens.open(navigator -> navigator.openMain(screens.loginScreen()));
        Bundle bodiless = new Bundle();
        bodiless.putString("notificationType", "1");
        bodiless.putString("notificationTitle", "No body");
        push(bodiless);
        Bundle message = new Bundle();
        message.putString("notificationType", "1");
        message.putString("notificationTitle", "Spring rides");
        message.putString("notificationBody", "Ride free this weekend");
        push(message);

        // Both pushes were handed over before this wait. Once the later one shows, the test checks
        // that the bodiless one has no popup.
        StartFlow.waitFor(() -> popup(map, "Spring rides") != null);
        assertNull(popup(map, "No body"));
    }

    private static Intent nextStarted() throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to nextStarted
        // consumes one start; the array lets the lambda keep the intent it polled.
        StartFlow.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static Bundle tripStatus(String context) {
        Bundle status = new Bundle();
        status.putString("TripContext", context);
        // The message is derived from the context: "START" gives "Trip START".
        status.putString("Message", "Trip " + context);
        status.putString("IsSuccess", "true");
        return status;
    }

    @Test
    public void tripStatusPushesTakeTheMapToTheRideAndTheRideBackAtItsEnd() throws Exception {
        BrineVioActivity map = screens.open(navigator -> navigator.openMain(screens.loginScreen()));
        // A ride started on the seed's bike B-0042 at Central Station, as its tutorial starts it.
        Bike bike = new Bike(42, "B-0042", 80, 1, 3, "356000000000042", null, true, null, 80, 35000,
                "Forte EVO", "Bike", "F42", "CTR", "P1/DEMO/");
        map.getNavigator().openVehicleTutorial(map, new RideAction(bike, RideAction.Type.START, RideAction.Subtype.NONE));
        // The tutorial is built from the intent the navigator started and is only created, which
        // is enough for its view model to start the trip.
        VehicleTutorialActivity tutorial = Robolectric.buildActivity(VehicleTutorialActivity.class, nextStarted()).create().get();
        RideViewModel.startTripDefaults(tutorial.getViewModel(), null, false, 3, null);
        // Polls the current user until it has an active trip id and fails with "no ride started"
        // after 100 tries.
        for (int tries = 0; StartFlow.await(map.sessionManager.fetchCurrentUser(), 20000).getActiveTripId() == null; tries++) {
            assertTrue("no ride started", tries < 100);
        }
        // Drains every start queued so far, so the next intent read after the push is the one the
        // push caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the tutorial opens on its own
        }

        push(tripStatus("START"));
        Intent ride = nextStarted();
        assertEquals(TripActivity.class.getName(), ride.getComponent().getClassName());

        // setup runs the full lifecycle, so the ride screen loads its trip details and can later
        // react to the END push by finishing.
        TripActivity trip = Robolectric.buildActivity(TripActivity.class, ride).setup().get();
        StartFlow.waitFor(() -> trip.viewModel.getTripDetails() != null);
        // A bike command is sent and awaited before the END push is handed over.
        StartFlow.await(tutorial.getViewModel().getBikeRepository().sendCommand(bike.retrieveCommunicationId(), null, null), 20000);
        push(tripStatus("END"));
        // END takes the app back to the map and leaves the ride screen finishing.
        assertEquals(BrineVioActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(trip.isFinishing());
    }

    @Test
    public void aTappedDeepLinkNotificationShowsItsMessageAndOpensItsLink() throws Exception {
        Intent tapped = new Intent(Intent.ACTION_MAIN);
        tapped.putExtra("notificationType", "deepLink");
        tapped.putExtra("notificationTitle", "Need help?");
        tapped.putExtra("notificationBody", "The help centre has the answers");
        tapped.putExtra("notificationDeepLink", "help");
        // The app starts from an intent carrying the notification's extras, the way a tapped
        // notification launches it. The map opens and shows the message popup straight away.
        Activity map = flow.start(tapped);

        assertEquals(BrineVioActivity.class, map.getClass());
        assertEquals("The help centre has the answers", text(popup(map, "Need help?")));
        StartFlow.tap(popup(map, "Need help?").findViewById(R.id.primary_cta));
        // The primary button follows the deep link "help", and settle returns the screen the flow
        // ends on.
        assertEquals(HelpCenterActivity.class, flow.settle().getClass());
    }
}
