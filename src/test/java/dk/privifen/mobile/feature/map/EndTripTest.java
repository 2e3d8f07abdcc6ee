package dk.privifen.mobile.feature.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import app.booking.PopupWithIconDialog;
import android.view.View;

import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.bike.BikeRepository;
import app.booking.FeedbackTripSheet;
import app.ride.RideViewModel;
import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.trip.EndTripActivity;
import dk.privifen.mobile.feature.trip.TripActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleInteractionActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.model.User;

/**
 * The end of a ride against the back-end stand-in: the started ride is returned with the command
 * the trip screen sends, the vehicle interaction moves on to the end of the trip, and the
 * end-of-trip screen shows that trip's summary.
 */
@RunWith(RobolectricTestRunner.class)
public class EndTripTest extends SignedInTest {
    private User currentUser() throws Exception {
        return StartFlow.await(((LoginActivity) screens.loginScreen()).sessionManager.fetchCurrentUser(), 20000);
    }

    @Test
    public void aReturnedRideLandsOnItsEndOfTripSummary() throws Exception {
        Bike bike = new Bike(42, "B-0042", 80, 1, 3, "356000000000042", null, true, null, 80, 35000,
                "Forte EVO", "Bike", "F42", "CTR", "P1/DEMO/");
        RideAction action = new RideAction(bike, RideAction.Type.START, RideAction.Subtype.NONE);
        VehicleTutorialActivity tutorial = screens.open(navigator -> navigator.openVehicleTutorial(screens.loginScreen(), action));
        RideViewModel.startTripDefaults(tutorial.getViewModel(), null, false, 3, null);
        Long[] tripId = new Long[1];
        StartFlow.waitFor(() -> {
            try {
                return (tripId[0] = currentUser().getActiveTripId()) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The return the trip screen sends for the ride's vehicle.
        BikeRepository bikes = tutorial.getViewModel().getBikeRepository();
        StartFlow.await(bikes.sendCommand(bike.retrieveCommunicationId(), null, null), 20000);
        assertNull(currentUser().getActiveTripId());

        // The end-of-trip screen, opened with the ended trip as the launcher opens it.
        screens.close();
        Intent intent = new Intent().setClassName(screens.loginScreen(), EndTripActivity.class.getName()).putExtra("TRIP_CODE", tripId[0].longValue());
        ActivityController<EndTripActivity> controller = Robolectric.buildActivity(EndTripActivity.class, intent).setup();
        try {
            EndTripActivity endTrip = controller.get();
            StartFlow.waitFor(() -> endTrip.getViewModel().getTripDetailsLiveData().getValue() != null);
            TripDetails details = endTrip.getViewModel().getTripDetailsLiveData().getValue();
            assertEquals(tripId[0], details.getTripId());
            assertNotNull(details.getEndTime());
            // The spinner gives way to the trip's summary.
            assertEquals(View.GONE, endTrip.findViewById(R.id.progress_end_trip).getVisibility());
            assertEquals(View.VISIBLE, endTrip.findViewById(R.id.end_trip_trip_details).getVisibility());
            // Then the feedback sheet asks for the trip's rating.
            assertTrue(endTrip.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FeedbackTripSheet));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theTripScreenHandsTheRideToTheDockAndTheInteractionMovesOnToTheEndOfTrip() throws Exception {
        Bike bike = new Bike(42, "B-0042", 80, 1, 3, "356000000000042", null, true, null, 80, 35000,
                "Forte EVO", "Bike", "F42", "CTR", "P1/DEMO/");
        RideAction action = new RideAction(bike, RideAction.Type.START, RideAction.Subtype.NONE);
        VehicleTutorialActivity tutorial = screens.open(navigator -> navigator.openVehicleTutorial(screens.loginScreen(), action));
        RideViewModel.startTripDefaults(tutorial.getViewModel(), null, false, 3, null);
        StartFlow.waitFor(() -> {
            try {
                return currentUser().getActiveTripId() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The trip screen, as the app opens it for the running ride.
        TripActivity trip = screens.open(navigator -> navigator.openActiveTrip(screens.loginScreen()));
        StartFlow.waitFor(() -> trip.viewModel.getTripDetails() != null);
        assertEquals(currentUser().getActiveTripId(), trip.viewModel.getTripDetails().getTripId());

        // The screen listens to its ride's bike.
        StartFlow.waitFor(() -> trip.viewModel.getBikeVisualId() != null);

        // Ending the ride: the info section's end action, then "yes" in the confirmation. At a
        // station with free docks the screen hands the end over to the vehicle interaction.
        StartFlow.tap(trip.findViewById(R.id.fourth_action));
        Intent[] opened = new Intent[1];
        StartFlow.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            androidx.fragment.app.Fragment dialog = trip.getSupportFragmentManager().findFragmentByTag("dialog");
            if (dialog instanceof PopupWithIconDialog && dialog.getView() != null && dialog.getView().findViewById(R.id.primary_cta) != null) {
                StartFlow.tap(dialog.getView().findViewById(R.id.primary_cta));
            }
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // The start's own interaction (the bike waited for the rider) is not the end's.
                if (next.getComponent() != null && VehicleInteractionActivity.class.getName().equals(next.getComponent().getClassName())
                        && next.<RideAction>getParcelableExtra("asset_ride_action").getType() == RideAction.Type.END) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });
        RideAction end = opened[0].getParcelableExtra("asset_ride_action");
        assertEquals(RideAction.Type.END, end.getType());

        // The bike goes into the dock, which closes the ride at the back end; the vehicle
        // interaction sees the ride closed and moves on to the end of the trip.
        StartFlow.await(tutorial.getViewModel().getBikeRepository().sendCommand(bike.retrieveCommunicationId(), null, null), 20000);
        ActivityController<VehicleInteractionActivity> interaction = Robolectric.buildActivity(VehicleInteractionActivity.class, opened[0]).setup();
        try {
            StartFlow.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && next.getComponent() != null && EndTripActivity.class.getName().equals(next.getComponent().getClassName());
            });
        } finally {
            interaction.pause().stop().destroy();
        }
    }
}
