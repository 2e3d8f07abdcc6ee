package dk.privifen.mobile.model;

import app.analytics.ActionResult;

import kotlin.Pair;

/**
 * Reads the vehicle states seen while the user locks or unlocks the vehicle on the interaction
 * screen.
 */
public interface RideActionInteractionVerifier {

    /**
     * The step this state leads to, with the trip error code when the action failed; null while the
     * action is still under way.
     */
    Pair<ActionResult, BikeFirestore.ErrorCode> verifyInteraction(BikeTripVehicleState state);
}
