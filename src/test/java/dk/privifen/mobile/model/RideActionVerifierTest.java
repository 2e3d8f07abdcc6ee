/*
 * Robolectric tests of RideActionVerifier, which turns a reported vehicle state into the next step
 * for the tutorial and interaction screens. Each verifier wraps a ride action that differs only in
 * type. verifyTutorial returns an ActionResult or null. verifyInteraction returns a pair of result
 * and error code, or null while the vehicle is still waiting.
 */
package dk.privifen.mobile.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.analytics.ActionResult;
import app.analytics.FlowAction;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the tutorial and interaction screens read the vehicle states the back end reports for a
 * ride action.
 */
@RunWith(RobolectricTestRunner.class)
public class RideActionVerifierTest {

    /**
     * The bike is a Forte EVO outside any dock, so only the action type varies between verifiers.
     */
    private static RideActionVerifier verifier(RideAction.Type type) {
        return new RideActionVerifier(new RideAction(RideActionTest.bike("Forte EVO", -1), type, RideAction.Subtype.NONE));
    }

    private static BikeTripVehicleState state(BikeFirestore.VehicleState vehicleState, int errorCode) {
        // The state travels as its enum name. An error code of -1 is used throughout for "no
        // error", and the other numbers stay fixed.
        return new BikeTripVehicleState(5, 41, 900, vehicleState.name(), errorCode, 70, null, "V-041");
    }

    @Test
    public void tutorialGoesToTheInteractionWhenTheVehicleWaitsForTheUser() {
        // The vehicle is waiting for this very action, so the tutorial moves on to the
        // interaction, enabled.
        ActionResult result = verifier(RideAction.Type.START).verifyTutorial(state(BikeFirestore.VehicleState.WAITING_FOR_START, -1));
        assertSame(FlowAction.VEHICLE_INTERACTION, result.getAction());
        assertTrue(result.isEnabled());
        // A vehicle waiting for another action yields null: no step is taken.
        assertNull(verifier(RideAction.Type.START).verifyTutorial(state(BikeFirestore.VehicleState.WAITING_FOR_PAUSE, -1)));
    }

    @Test
    public void tutorialGoesOnWhenTheActionIsAlreadyDone() {
        // RUNNING after START means the start is already done, so the flow skips straight to the
        // ride.
        ActionResult started = verifier(RideAction.Type.START).verifyTutorial(state(BikeFirestore.VehicleState.RUNNING, -1));
        assertSame(FlowAction.RIDE, started.getAction());
        assertTrue(started.isEnabled());
        ActionResult ended = verifier(RideAction.Type.END).verifyTutorial(state(BikeFirestore.VehicleState.LOCKED, -1));
        assertSame(FlowAction.END_TRIP_DETAIL, ended.getAction());
    }

    @Test
    public void anErrorOfThisActionFailsItAndOneOfAnotherActionIsIgnored() {
        // Code 100 belongs to START, so the start fails: back to the map, disabled.
        ActionResult failedStart = verifier(RideAction.Type.START).verifyTutorial(state(BikeFirestore.VehicleState.WAITING_FOR_START, 100));
        assertSame(FlowAction.MAP, failedStart.getAction());
        assertFalse(failedStart.isEnabled());
        // 401 is an end-trip code: a start still waiting is not failed by it.
        assertSame(FlowAction.VEHICLE_INTERACTION,
                verifier(RideAction.Type.START).verifyTutorial(state(BikeFirestore.VehicleState.WAITING_FOR_START, 401)).getAction());
    }

    @Test
    public void interactionReportsTheFailedActionWithItsErrorCode() {
        // PAUSE while still RUNNING with code 204 returns to the ride, disabled, and the pair's
        // second carries the matching error code.
        Pair<ActionResult, BikeFirestore.ErrorCode> failed = verifier(RideAction.Type.PAUSE).verifyInteraction(state(BikeFirestore.VehicleState.RUNNING, 204));
        assertSame(FlowAction.RIDE, failed.getFirst().getAction());
        assertFalse(failed.getFirst().isEnabled());
        assertSame(BikeFirestore.ErrorCode.PauseTripOutServiceArea, failed.getSecond());
    }

    @Test
    public void interactionSucceedsOnTheActionsFinalStateAndWaitsOtherwise() {
        RideActionVerifier end = verifier(RideAction.Type.END);
        // While the vehicle still waits for END there is no result yet, so callers keep polling.
        assertNull(end.verifyInteraction(state(BikeFirestore.VehicleState.WAITING_FOR_END, -1)));
        Pair<ActionResult, BikeFirestore.ErrorCode> done = end.verifyInteraction(state(BikeFirestore.VehicleState.LOCKED, -1));
        assertEquals(FlowAction.END_TRIP_DETAIL, done.getFirst().getAction());
        assertTrue(done.getFirst().isEnabled());
        // A successful interaction carries no error code.
        assertNull(done.getSecond());
        // For RESUME the final state is RUNNING, which leads back to the ride.
        assertSame(FlowAction.RIDE, verifier(RideAction.Type.RESUME).verifyInteraction(state(BikeFirestore.VehicleState.RUNNING, -1)).getFirst().getAction());
    }
}
