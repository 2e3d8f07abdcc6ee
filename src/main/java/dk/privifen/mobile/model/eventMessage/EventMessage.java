/*
 * Immutable result object that pairs a success flag with an optional message and an optional
 * Throwable. It has no logic beyond its getters.
 */
package dk.privifen.mobile.model.eventMessage;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventMessage {
    private final Throwable error;
    private final String message;
    private final boolean success;

    public EventMessage(boolean success, String message, Throwable error) {
        this.success = success;
        this.message = message;
        this.error = error;
    }

    /**
     * Bit 2 of mask turns message into null and bit 4 turns error into null, while success always
     * passes through, e.g. mask 6 yields (success, null, null). The marker argument is ignored.
     */
    public /* synthetic */ EventMessage(boolean success, String message, Throwable error, int mask, DefaultConstructorMarker marker) {
        this(success, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : error);
    }

    public final Throwable getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
