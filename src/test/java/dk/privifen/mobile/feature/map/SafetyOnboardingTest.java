package dk.privifen.mobile.feature.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.Screens;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.MiscScreens;
import dk.privifen.mobile.feature.tutorial.onboardingSafety.OnboardingSafetyActivity;
import dk.privifen.mobile.model.BikeFirestore;

/**
 * A rider's first ride from the map goes through the safety onboarding, which marks itself shown
 * and goes on to the vehicle tutorial; the next ride goes straight to the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SafetyOnboardingTest extends SignedInTest {
    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void close() {
        flow.close();
    }

    /** The seed's bike B-0044, at the station of the rider's booking, as the map's Firestore reads it. */
    private static BikeFirestore bikeB0044() throws InterruptedException {
        Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection("bikes").whereEqualTo("VisualId", "B-0044").get();
        StartFlow.waitFor(query::isComplete);
        return new BikeFirestore(query.getResult().getDocuments().get(0));
    }

    @Test
    public void theFirstRideShowsTheSafetyOnboardingOnce() throws Exception {
        // The signed-in rider starts the app from the launcher, which loads the tenant's settings.
        BrineVioActivity map = (BrineVioActivity) flow.start();
        StartFlow.waitFor(() -> map.viewModel.getUser() != null);
        BikeFirestore bike = bikeB0044();

        // What the station sheet's start runs once the map's checks allow the ride.
        new StartRideAction(bike, map).invoke();
        ActivityController<OnboardingSafetyActivity> controller =
                Robolectric.buildActivity(OnboardingSafetyActivity.class, MiscScreens.startedIntent()).setup();
        OnboardingSafetyActivity onboarding = controller.get();
        Button button = onboarding.findViewById(R.id.nextButton);
        MiscScreens.layout(onboarding.getWindow().getDecorView());
        StartFlow.savePng(onboarding, new File("target/screens/safety-onboarding.png"));
        // Through the configured pages to the last one, the bike rules, which "Start trip" follows
        // once the rider ticks them.
        String startTrip = onboarding.getString(R.string.view_assetCard_start_trip);
        while (!startTrip.contentEquals(button.getText())) {
            int page = onboarding.getCurrentPage();
            StartFlow.tap(button);
            StartFlow.waitFor(() -> onboarding.getCurrentPage() == page + 1);
        }
        assertFalse(button.isEnabled());
        StartFlow.tap(onboarding.findViewById(R.id.activity_confirm_bike_rules));
        StartFlow.tap(button);

        Intent tutorial = MiscScreens.startedIntent();
        assertEquals("dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity", tutorial.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
        controller.pause().stop().destroy();

        new StartRideAction(bike, map).invoke();
        assertEquals("dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity",
                MiscScreens.startedIntent().getComponent().getClassName());
    }
}
