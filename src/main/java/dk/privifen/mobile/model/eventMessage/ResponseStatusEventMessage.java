/*
 * Immutable result object that pairs a success flag with an optional StatusException describing
 * the failure.
 */
package dk.privifen.mobile.model.eventMessage;

import app.network.StatusException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResponseStatusEventMessage {
    private final StatusException error;
    private final boolean success;

    public ResponseStatusEventMessage(boolean success, StatusException statusException) {
        this.success = success;
        this.error = statusException;
    }

    /**
     * Bit 2 of mask replaces statusException with null, so mask 2 yields (success, null). Other
     * bits and the marker argument have no effect.
     */
    public /* synthetic */ ResponseStatusEventMessage(boolean success, StatusException statusException, int mask, DefaultConstructorMarker marker) {
        this(success, (mask & 2) != 0 ? null : statusException);
    }

    public final StatusException getError() {
        return this.error;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
