/*
 * Records whether a FlowAction is enabled. Both values are fixed at construction, and the class is
 * left open so RideActionResult can add a ride action.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public class ActionResult {
    private final FlowAction action;
    private final boolean enabled;

    public ActionResult(FlowAction action, boolean z) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.enabled = z;
    }

    public final FlowAction getAction() {
        return this.action;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
