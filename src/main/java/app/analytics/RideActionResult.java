/*
 * Adds a RideAction to an ActionResult; unlike the flow action, the ride action is not
 * null-checked and may be stored as null.
 */
package app.analytics;

import dk.privifen.mobile.model.RideAction;

import kotlin.jvm.internal.Intrinsics;

public final class RideActionResult extends ActionResult {
    private final RideAction rideAction;

    public RideActionResult(FlowAction action, RideAction rideAction, boolean z) {
        super(action, z);
        this.rideAction = rideAction;
    }

    public final RideAction getRideAction() {
        return this.rideAction;
    }
}
