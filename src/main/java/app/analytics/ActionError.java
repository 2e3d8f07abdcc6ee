/*
 * Pairs the FlowAction at which a trip error occurred with its TripErrorType. Both are checked for
 * non-null at construction and never change, and getAction and getFlowAction return the same
 * stored action.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class ActionError {
    private final FlowAction action;
    private final TripErrorType errorType;

    public ActionError(FlowAction action, TripErrorType errorType) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        this.action = action;
        this.errorType = errorType;
    }

    public final FlowAction getAction() {
        return this.action;
    }

    /** The trip screens read the action under this name. */
    public final FlowAction getFlowAction() {
        return this.action;
    }

    public final TripErrorType getErrorType() {
        return this.errorType;
    }
}
