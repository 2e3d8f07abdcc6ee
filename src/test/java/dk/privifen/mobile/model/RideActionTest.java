/*
 * Robolectric tests of RideAction and the vehicle it wraps. Every test builds its action from one
 * fixed bike, varying only the model name and dock point. The model picks the vehicle class, the
 * dock point picks the release type, and the action type, subtype and fee then pick the
 * interaction steps, animation and tutorial title. Further tests cover a Parcel round trip and the
 * companion lookup from a vehicle state to the action it waits for.
 */
package dk.privifen.mobile.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ride action that the tutorial and interaction screens are built from: the vehicle follows
 * the bike's model, the steps and animation follow the action and how the bike is released, and
 * the action survives being passed between screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RideActionTest {

    /**
     * The tests read back 41, "V-041" and "IMEI41" from this bike. A dock point of 3 stands for a
     * docked bike and -1 for one outside any dock.
     */
    static Bike bike(String model, int dockPointId) {
        return new Bike(41, "V-041", 80, 7, dockPointId, "IMEI41", null, true, null, 90, 25000,
                model, "E-Bike", "F41", "fleetA", "tenantA");
    }

    @Test
    public void vehicleFollowsTheBikeModelAndAnUnknownModelFallsBack() {
        // The bike's model string picks the vehicle class. An unknown model is expected to fall
        // back to Free7HubVehicle rather than fail.
        assertTrue(new RideAction(bike("Forte EVO", 3), RideAction.Type.START, RideAction.Subtype.NONE).getVehicle() instanceof ForteVehicle);
        assertTrue(new RideAction(bike("Muscular", 3), RideAction.Type.START, RideAction.Subtype.NONE).getVehicle() instanceof MuscularBikeVehicle);
        assertTrue(new RideAction(bike("no such model", 3), RideAction.Type.START, RideAction.Subtype.NONE).getVehicle() instanceof Free7HubVehicle);
        // The ids are carried over from the bike whatever the action type; here the type is PAUSE.
        BaseVehicle vehicle = new RideAction(bike("Forte V2", 3), RideAction.Type.PAUSE, RideAction.Subtype.NONE).getVehicle();
        assertEquals("V-041", vehicle.getVisualID());
        assertEquals("IMEI41", vehicle.getCommunicationID());
        assertEquals(41, vehicle.getId());
    }

    @Test
    public void startingAForteShowsUndockStepsFromADockAndUnlockStepsOutsideOne() {
        RideAction docked = new RideAction(bike("Forte EVO", 3), RideAction.Type.START, RideAction.Subtype.NONE);
        // Dock point 3 gives UNDOCK, which picks the three Forte start steps and the start
        // animation.
        assertEquals(Bike.ReleaseType.UNDOCK, docked.getReleaseType());
        assertArrayEquals(new Integer[]{R.string.vehicle_forte_start_step1, R.string.vehicle_forte_start_step2, R.string.vehicle_forte_start_step3},
                docked.getVehicle().interactionSteps(docked));
        assertEquals(R.raw.forte_start_trip_animation, docked.getVehicle().interactionAnimation(docked));

        // Dock point -1 gives UNLOCK. A start outside a dock is expected to reuse the two resume
        // steps and the resume animation.
        RideAction free = new RideAction(bike("Forte EVO", -1), RideAction.Type.START, RideAction.Subtype.NONE);
        assertEquals(Bike.ReleaseType.UNLOCK, free.getReleaseType());
        assertArrayEquals(new Integer[]{R.string.vehicle_forte_resume_step1, R.string.vehicle_forte_resume_step2},
                free.getVehicle().interactionSteps(free));
        assertEquals(R.raw.lock_advanced_start_resume, free.getVehicle().interactionAnimation(free));
    }

    @Test
    public void endingOutsideADockAsksForTheFeeOnlyWhenThereIsOne() {
        // The five-argument form carries a previous action, here null, and a fee of "2.50". A fee
        // swaps in the fee title and a red title colour.
        RideAction withFee = new RideAction(bike("Forte Muscular", -1), RideAction.Type.END, RideAction.Subtype.END_OUTSIDE_DOCK, null, "2.50");
        assertEquals(R.string.vehicle_end_with_fee, withFee.getVehicle().tutorialTitle(withFee));
        assertEquals(Integer.valueOf(R.color.red_100), withFee.getVehicle().tutorialColorTitle(withFee));
        // Without a fee, the three-argument form falls back to the generic lock title.
        RideAction noFee = new RideAction(bike("Forte Muscular", -1), RideAction.Type.END, RideAction.Subtype.END_OUTSIDE_DOCK);
        assertEquals(R.string.generic_lock_vehicle, noFee.getVehicle().tutorialTitle(noFee));
    }

    @Test
    public void defaultConstructorFormLeavesPreviousActionAndFeeUnset() {
        // PAUSE and "9" are passed, yet this seven-argument form is expected to leave both the
        // previous action and the fee null.
        RideAction action = new RideAction(bike("Forte EVO", 3), RideAction.Type.RESUME, RideAction.Subtype.NONE,
                RideAction.Type.PAUSE, "9", 24, null);
        assertNull(action.getPreviousActionType());
        assertNull(action.getFee());
    }

    @Test
    public void survivesAParcelBetweenScreens() {
        RideAction action = new RideAction(bike("Forte EVO", 3), RideAction.Type.END, RideAction.Subtype.END_DOCK_FULL, RideAction.Type.PAUSE, "1.20");
        // The action is written, then the position is rewound to 0. Without the rewind the read
        // would start after the written data.
        Parcel parcel = Parcel.obtain();
        action.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Besides the action's own fields, the asserts below check that the bike-derived values
        // survive the round trip: release type, visual id and vehicle class.
        RideAction read = RideAction.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool only after the read.
        parcel.recycle();

        assertSame(RideAction.Type.END, read.getType());
        assertSame(RideAction.Subtype.END_DOCK_FULL, read.getSubType());
        assertSame(RideAction.Type.PAUSE, read.getPreviousActionType());
        assertEquals("1.20", read.getFee());
        assertEquals(Bike.ReleaseType.UNDOCK, read.getReleaseType());
        assertEquals("V-041", read.getVehicle().getVisualID());
        assertTrue(read.getVehicle() instanceof ForteVehicle);
    }

    @Test
    public void theActionAVehicleWaitsForIsReadFromItsState() {
        // Java reaches the Kotlin companion object through its Companion field.
        RideAction.Type.Companion types = RideAction.Type.Companion;
        assertSame(RideAction.Type.START, types.getRideActionTypeFromVehicleState(BikeFirestore.VehicleState.WAITING_FOR_START));
        assertSame(RideAction.Type.RESUME, types.getRideActionTypeFromVehicleState(BikeFirestore.VehicleState.WAITING_FOR_RESUME));
        assertSame(RideAction.Type.PAUSE, types.getRideActionTypeFromVehicleState(BikeFirestore.VehicleState.WAITING_FOR_PAUSE));
        assertSame(RideAction.Type.END, types.getRideActionTypeFromVehicleState(BikeFirestore.VehicleState.WAITING_FOR_END));
        // States that are not waiting for a user action map to null.
        assertNull(types.getRideActionTypeFromVehicleState(BikeFirestore.VehicleState.RUNNING));
        assertNull(types.getRideActionTypeFromVehicleState(BikeFirestore.VehicleState.LOCKED));
    }
}
