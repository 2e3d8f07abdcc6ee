package dk.privifen.mobile.model;

import app.analytics.ActionResult;

/**
 * Reads the vehicle states seen while the tutorial screen waits for a ride action to get going.
 */
public interface RideActionTutorialVerifier {

    /**
     * The step this state leads to (enabled) or the failed action's step (disabled); null while
     * there is nothing to act on yet.
     */
    ActionResult verifyTutorial(BikeTripVehicleState state);
}
