package dk.privifen.mobile.model;

import app.analytics.ActionResult;
import app.analytics.FlowAction;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Decides, from the vehicle states the back end reports, how one ride action is going. An error
 * code of this action's kind means it failed; the vehicle waiting for this action means the user
 * must now lock or unlock it; the action's final state means it succeeded. A failed START goes back
 * to the map, any other failure to the ride; a finished END goes to the trip details, any other
 * success to the ride.
 */
public final class RideActionVerifier implements RideActionTutorialVerifier, RideActionInteractionVerifier {
    private final RideAction rideAction;

    public RideActionVerifier(RideAction rideAction) {
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        this.rideAction = rideAction;
    }

    private FlowAction successAction() {
        return rideAction.getType() == RideAction.Type.END ? FlowAction.END_TRIP_DETAIL : FlowAction.RIDE;
    }

    private FlowAction failureAction() {
        return rideAction.getType() == RideAction.Type.START ? FlowAction.MAP : FlowAction.RIDE;
    }

    /**
     * The state's error code when it belongs to this action, else null.
     */
    private BikeFirestore.ErrorCode actionError(BikeTripVehicleState state) {
        BikeFirestore.ErrorCode errorCode = state.getErrorCode();
        return errorCode != null && rideAction.getType().isErrorCodeValid(errorCode) ? errorCode : null;
    }

    private boolean isDone(BikeTripVehicleState state) {
        BikeFirestore.VehicleState vehicleState = state.getVehicleState();
        return vehicleState != null && rideAction.getType().isSuccessTripStatus(vehicleState);
    }

    @Override
    public ActionResult verifyTutorial(BikeTripVehicleState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (actionError(state) != null) {
            return new ActionResult(failureAction(), false);
        }
        if (rideAction.getVehicle().verifyInteractionTransition(rideAction, state)) {
            return new ActionResult(FlowAction.VEHICLE_INTERACTION, true);
        }
        if (isDone(state)) {
            return new ActionResult(successAction(), true);
        }
        return null;
    }

    @Override
    public Pair<ActionResult, BikeFirestore.ErrorCode> verifyInteraction(BikeTripVehicleState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        BikeFirestore.ErrorCode errorCode = actionError(state);
        if (errorCode != null) {
            return new Pair<>(new ActionResult(failureAction(), false), errorCode);
        }
        if (isDone(state)) {
            return new Pair<>(new ActionResult(successAction(), true), null);
        }
        return null;
    }
}
