package dk.privifen.mobile.feature.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.ListBlobItem;
import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import app.bike.BikeRepository;
import app.booking.FeedbackTripSheet;
import app.booking.PopupWithIconDialog;

import app.ride.RideViewModel;
import app.ui.binding.BannerListBinding;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.Screens;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.MiscScreens;
import dk.privifen.mobile.feature.booking.BookingsActivity;
import dk.privifen.mobile.feature.end_trip_photo.ZalreToActivity;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.reportIssue.SelectCategoryIssueActivity;
import dk.privifen.mobile.feature.reportIssue.SelectReportIssueActivity;
import dk.privifen.mobile.feature.reportIssue.SendReportActivity;
import dk.privifen.mobile.feature.trip.feedback.FeedbackActivity;
import dk.privifen.mobile.feature.tripssummary.CameraEndTripActivity;
import dk.privifen.mobile.feature.tripssummary.ReviewPhotoEndTrip;
import dk.privifen.mobile.feature.tutorial.vehicle.Vehicle7HubActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.Vehicle7HubTutorialActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleInteractionActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.User;

/**
 * The ride's jobs against the back-end stand-in, whose bike reports its state as a bike does:
 * start, pause and the trip screen that follows the bike; a report from the ride, and the rating
 * of a trip from its summary; the photo screens of a photo station; a 7-hub bike's own screens; a
 * new user's ride.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RideJobsTest extends BackendTest {
    private final Screens screens = new Screens();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The seed's bike B-0042, docked at Central Station. */
    private static final Bike B0042 = new Bike(42, "B-0042", 80, 1, 3, "356000000000042", null, true, null, 80, 35000,
            "Forte EVO", "Bike", "F42", "CTR", "P1/DEMO/");

    @Before
    public void signIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screens.signIn();
    }

    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        screens.closeAll();
    }

    /** Waits for the app to start the screen, skipping the others it starts meanwhile. */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        StartFlow.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static JsonObject bikeDocument() throws Exception {
        try (InputStream in = new URL(Backend.BASE + "firestore/bikes/42").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Confirms the trip screen's popup as the rider does, until the screen of the given class is
     * started; returns its intent.
     */
    private static Intent confirmUntilStarted(TripActivity trip, Class<?> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        StartFlow.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Fragment dialog = trip.getSupportFragmentManager().findFragmentByTag("dialog");
            if (dialog instanceof PopupWithIconDialog && dialog.getView() != null) {
                StartFlow.tap(dialog.getView().findViewById(R.id.primary_cta));
            }
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * Runs one of the trip screen's actions as the rider does: its button, its confirmation when
     * it asks, its ride action screen's button; then waits for the bike's state.
     */
    private void rideAction(TripActivity trip, int button, RideAction.Type type, String bikeState) throws Exception {
        StartFlow.tap(trip.findViewById(button));
        Intent screen = confirmUntilStarted(trip, VehicleTutorialActivity.class);
        ActivityController<VehicleTutorialActivity> controller = Robolectric.buildActivity(VehicleTutorialActivity.class, screen).setup();
        opened.add(controller);
        StartFlow.tap(controller.get().findViewById(R.id.action_button));
        assertEquals(type, started(VehicleInteractionActivity.class).<RideAction>getParcelableExtra("asset_ride_action").getType());
        StartFlow.waitFor(() -> {
            try {
                return bikeDocument().get("TripVehicleState").getAsString().equals(bikeState);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aRideFromCentralStationToHarbourWithAPauseAndAResume() throws Exception {
        VehicleTutorialActivity tutorial = screens.open(navigator -> navigator.openVehicleTutorial(screens.loginScreen(),
                new RideAction(B0042, RideAction.Type.START, RideAction.Subtype.NONE)));
        RideViewModel.startTripDefaults(tutorial.getViewModel(), null, false, 3, null);
        // The bike waits for the rider: the tutorial moves on to the interaction by itself.
        assertEquals(RideAction.Type.START, started(VehicleInteractionActivity.class).<RideAction>getParcelableExtra("asset_ride_action").getType());

        TripActivity trip = screens.open(navigator -> navigator.openActiveTrip(screens.loginScreen()));
        StartFlow.waitFor(() -> trip.viewModel.getBikeVisualId() != null);
        rideAction(trip, R.id.third_action, RideAction.Type.PAUSE, "LOCKED");
        // The trip screen reads the locked bike: resume in place of pause, and back.
        StartFlow.waitFor(() -> trip.findViewById(R.id.fifth_action).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, trip.findViewById(R.id.third_action).getVisibility());
        rideAction(trip, R.id.fifth_action, RideAction.Type.RESUME, "RUNNING");
        StartFlow.waitFor(() -> trip.findViewById(R.id.third_action).getVisibility() == View.VISIBLE);

        // The ride is returned where the rider's phone is, at Harbour: the bike stands there.
        Location harbour = new Location("gps");
        harbour.setLatitude(41.1204);
        harbour.setLongitude(16.8753);
        BikeRepository bikes = tutorial.getViewModel().getBikeRepository();
        StartFlow.await(bikes.canReturnBike(B0042.retrieveCommunicationId(), harbour), 20000);
        StartFlow.await(bikes.sendCommand(B0042.retrieveCommunicationId(), null, null), 20000);
        assertEquals(2, bikeDocument().get("DockingStationId").getAsInt());
    }

    /** Opens the screen the app started last, as the screens do. */
    private <T extends Activity> T openStarted(Class<T> screen) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, started(screen)).setup();
        opened.add(controller);
        return controller.get();
    }

    private static JsonObject lastReport() throws Exception {
        try (InputStream in = new URL(Backend.BASE + "admin/reports").openStream()) {
            JsonArray reports = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            return reports.size() == 0 ? null : reports.get(reports.size() - 1).getAsJsonObject();
        }
    }

    @Test
    public void aReportFromTheRideReachesTheBackEndWithTheRidesBike() throws Exception {
        VehicleTutorialActivity tutorial = screens.open(navigator -> navigator.openVehicleTutorial(screens.loginScreen(),
                new RideAction(B0042, RideAction.Type.START, RideAction.Subtype.NONE)));
        RideViewModel.startTripDefaults(tutorial.getViewModel(), null, false, 3, null);
        started(VehicleInteractionActivity.class);
        TripActivity trip = screens.open(navigator -> navigator.openActiveTrip(screens.loginScreen()));
        StartFlow.waitFor(() -> trip.viewModel.getBikeVisualId() != null);

        // The info section's report action, then a bike issue of the first category.
        StartFlow.tap(trip.findViewById(R.id.second_action));
        StartFlow.tap(openStarted(SelectReportIssueActivity.class).findViewById(R.id.vehicle_cell));
        RecyclerView categories = openStarted(SelectCategoryIssueActivity.class).findViewById(R.id.recycler_view);
        StartFlow.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        MiscScreens.layout(categories);
        StartFlow.tap(categories.getChildAt(0).findViewById(R.id.title_issue));
        SendReportActivity form = openStarted(SendReportActivity.class);
        assertEquals("B-0042", ((EditText) form.findViewById(R.id.issueBikeId)).getText().toString());
        ((EditText) form.findViewById(R.id.issueDescription)).setText("The bell is broken");
        StartFlow.waitFor(() -> Boolean.TRUE.equals(form.getViewModel().getCanSubmitLiveData().getValue()));
        StartFlow.tap(form.findViewById(R.id.send));
        StartFlow.waitFor(() -> {
            try {
                return lastReport() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("B-0042", lastReport().get("vehicleVisualId").getAsString());
    }

    @Test
    public void aRatingWithAReasonFromTheTripSummaryReachesTheBackEnd() throws Exception {
        // The seed rider's ended trip 5001 on B-0042, its summary as the launcher opens it.
        EndTripActivity endTrip = Robolectric.buildActivity(EndTripActivity.class,
                new Intent().setClassName(screens.loginScreen(), EndTripActivity.class.getName()).putExtra("TRIP_CODE", 5001L)).setup().get();
        FeedbackTripSheet[] sheet = new FeedbackTripSheet[1];
        StartFlow.waitFor(() -> {
            endTrip.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FeedbackTripSheet && f.getView() != null)
                    .findFirst().ifPresent(f -> sheet[0] = (FeedbackTripSheet) f);
            return sheet[0] != null;
        });
        // Three stars, then the sheet's button: the feedback screen asks for the reason.
        ViewGroup stars = (ViewGroup) ((ViewGroup) sheet[0].getView().findViewById(R.id.rating_view)).getChildAt(0);
        StartFlow.tap(stars.getChildAt(2));
        StartFlow.tap(sheet[0].getView().findViewById(R.id.continue_button));
        FeedbackActivity feedback = openStarted(FeedbackActivity.class);
        ViewGroup reasons = feedback.findViewById(R.id.checkbox);
        StartFlow.waitFor(() -> reasons.getChildCount() > 0);
        String reason = ((CheckBox) reasons.getChildAt(0)).getText().toString();
        StartFlow.tap(reasons.getChildAt(0));
        assertTrue(feedback.findViewById(R.id.send_report).isEnabled());
        StartFlow.tap(feedback.findViewById(R.id.send_report));
        StartFlow.waitFor(() -> {
            try {
                return lastReport() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonObject report = lastReport();
        assertEquals(3, report.get("rating").getAsInt());
        assertEquals("B-0042", report.get("vehicleVisualId").getAsString());
        assertEquals(reason, report.getAsJsonArray("comment").get(0).getAsString());
        // Once sent, the button shows its done image for a second, then the screen leaves for the
        // summary.
        StartFlow.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return feedback.isFinishing();
        });
        endTrip.finish();
    }

    @Test
    public void aRideEndedAtAPhotoStationGoesThroughThePhotoScreens() throws Exception {
        // The seed rider's booked bike B-0044 at Harbour, a station that asks for a photo.
        Bike b0044 = new Bike(44, "B-0044", 95, 2, 1, "356000000000044", null, true, null, 95, 41000,
                "Forte EVO", "Bike", "F44", "CTR", "P1/DEMO/");
        VehicleTutorialActivity tutorial = screens.open(navigator -> navigator.openVehicleTutorial(screens.loginScreen(),
                new RideAction(b0044, RideAction.Type.START, RideAction.Subtype.NONE)));
        RideViewModel.startTripDefaults(tutorial.getViewModel(), null, false, 3, null);
        started(VehicleInteractionActivity.class);
        TripActivity trip = screens.open(navigator -> navigator.openActiveTrip(screens.loginScreen()));
        StartFlow.waitFor(() -> trip.viewModel.getBikeVisualId() != null);

        // Ending the ride there asks for a photo of the parked bike first.
        StartFlow.tap(trip.findViewById(R.id.fourth_action));
        Intent photo = confirmUntilStarted(trip, ZalreToActivity.class);
        RideAction end = photo.getParcelableExtra("asset_ride_action");
        assertEquals(RideAction.Type.END, end.getType());

        // The end itself, from the ride action screen the photo hands over to: the back end asks
        // for the photo of the returned bike, and the camera opens.
        VehicleTutorialActivity ending = screens.open(navigator -> navigator.openVehicleTutorial(screens.loginScreen(), end));
        StartFlow.tap(ending.findViewById(R.id.action_button));

        // The camera button takes the photo, the review sends it to the photo storage, and the
        // trip ends on its summary.
        CameraEndTripActivity camera = openStarted(CameraEndTripActivity.class);
        StartFlow.waitFor(() -> camera.getViewModel().camera != null);
        StartFlow.tap(camera.findViewById(R.id.activity_camera_end_trip_item1));
        ReviewPhotoEndTrip review = openStarted(ReviewPhotoEndTrip.class);
        StartFlow.tap(review.findViewById(R.id.activity_review_photo_end_trip_item3));
        started(EndTripActivity.class);
        Long tripId = ending.getViewModel().getBikeRepository().getTripId();
        ListBlobItem stored = Backend.photoContainer("trip").listBlobs(tripId + "/", true).iterator().next();
        assertTrue(((CloudBlockBlob) stored).getProperties().getLength() > 0);
    }

    @Test
    public void aSevenHubRideFromTheMapGoesThroughItsQuizAndTutorial() throws Exception {
        // The rider first cancels the seed's booking at Harbour, which would hold any other bike.
        BookingsActivity bookings = screens.open(navigator -> navigator.toBookings(screens.loginScreen(), 1));
        StartFlow.waitFor(() -> bookings.getViewModel().getBookingLiveData().getValue() != null);
        bookings.cancelBooking(bookings.getViewModel().getBookingLiveData().getValue().getBookingId());
        StartFlow.waitFor(() -> Boolean.TRUE.equals(bookings.getViewModel().getResultLiveData().getValue()));
        // The map starts a ride on the seed's free-standing 7-hub bike B-0045.
        BrineVioActivity map = screens.open(navigator -> navigator.openMain(screens.loginScreen()));
        Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection("bikes").whereEqualTo("BikeId", 45L).get();
        StartFlow.waitFor(query::isComplete);
        BikeFirestore bike = new BikeFirestore(query.getResult().getDocuments().get(0));
        map.checkBookingAndStart$mobile(bike, new RideAction(Bike.Companion.from(bike), RideAction.Type.START, RideAction.Subtype.NONE));

        // A rider who has not passed the quiz gets it; the right answer unlocks the bike.
        Vehicle7HubActivity quiz = openStarted(Vehicle7HubActivity.class);
        assertFalse(quiz.getIntent().getBooleanExtra("only_tutorial", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        BannerListBinding binding = DataBindingUtil.findBinding(quiz.findViewById(R.id.submit_button));
        StartFlow.tap(binding.option1);
        StartFlow.waitFor(binding.submitButton::isEnabled);
        StartFlow.tap(binding.submitButton);

        // The bike waits for the rider, then runs: the 7-hub's riding tutorial comes before the ride.
        openStarted(VehicleInteractionActivity.class);
        started(Vehicle7HubTutorialActivity.class);
    }

    @Test
    public void aNewUserRidesABike() throws Exception {
        // A new address signs up with the mailed token, as a new rider does.
        LoginActivity login = (LoginActivity) screens.loginScreen();
        StartFlow.await(login.sessionManager.signupWithEmail("new.rider@example.com"), 20000);
        StartFlow.await(login.sessionManager.loginWithEmailToken(Backend.mailedToken("new.rider@example.com")), 20000);

        VehicleTutorialActivity tutorial = screens.open(navigator -> navigator.openVehicleTutorial(login,
                new RideAction(B0042, RideAction.Type.START, RideAction.Subtype.NONE)));
        RideViewModel.startTripDefaults(tutorial.getViewModel(), null, false, 3, null);
        started(VehicleInteractionActivity.class);
        User rider = StartFlow.await(login.sessionManager.fetchCurrentUser(), 20000);
        assertEquals("new.rider@example.com", rider.getEmail());
        assertEquals(rider.getUserId(), bikeDocument().get("UserId").getAsLong());
    }
}
