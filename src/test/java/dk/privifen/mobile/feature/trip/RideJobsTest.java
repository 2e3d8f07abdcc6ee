package dk.privifen.mobile.feature.trip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.ride.RideViewModel;
import backend.BackendServer;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.Screens;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleInteractionActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.RideAction;

/**
 * The ride's jobs against the back-end stand-in, whose bike reports its state as a bike does:
 * start, pause and the trip screen that follows the bike.
 */
@RunWith(RobolectricTestRunner.class)
public class RideJobsTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start(8089);
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    private final Screens screens = new Screens();

    /** The seed's bike B-0042, docked at Central Station. */
    private static final Bike B0042 = new Bike(42, "B-0042", 80, 1, 3, "356000000000042", null, true, null, 80, 35000,
            "Forte EVO", "Bike", "F42", "CTR", "P1/DEMO/");

    @Before
    public void signIn() throws Exception {
        Backend.serveFirestore();
        Backend.admin("reset", "{}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        screens.signIn();
    }

    @After
    public void close() {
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

    @Test
    public void theBikeTakesTheRideFromTheTutorialToTheInteractionAndAPausedRideOffersResume() throws Exception {
        VehicleTutorialActivity tutorial = screens.open(navigator -> navigator.openVehicleTutorial(screens.loginScreen(),
                new RideAction(B0042, RideAction.Type.START, RideAction.Subtype.NONE)));
        RideViewModel.startTripDefaults(tutorial.getViewModel(), null, false, 3, null);
        // The bike waits for the rider: the tutorial moves on to the interaction by itself.
        assertEquals(RideAction.Type.START, started(VehicleInteractionActivity.class).<RideAction>getParcelableExtra("asset_ride_action").getType());

        // The pause, as the trip screen hands it to its ride action screen.
        VehicleTutorialActivity pausing = screens.open(navigator -> navigator.openRideAction(screens.loginScreen(),
                new RideAction(B0042, RideAction.Type.PAUSE, RideAction.Subtype.NONE)));
        pausing.findViewById(R.id.action_button).performClick();
        assertEquals(RideAction.Type.PAUSE, started(VehicleInteractionActivity.class).<RideAction>getParcelableExtra("asset_ride_action").getType());
        StartFlow.waitFor(() -> {
            try {
                return bikeDocument().get("TripVehicleState").getAsString().equals("LOCKED");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The trip screen reads the locked bike: resume in place of pause.
        TripActivity trip = screens.open(navigator -> navigator.openActiveTrip(screens.loginScreen()));
        StartFlow.waitFor(() -> trip.findViewById(R.id.fifth_action).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, trip.findViewById(R.id.third_action).getVisibility());
    }
}
