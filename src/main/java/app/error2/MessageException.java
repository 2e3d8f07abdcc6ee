/*
 * Unchecked exception that requires a non-null message and takes an optional cause; the
 * four-argument constructor lets callers leave out the cause.
 */
package app.error2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends RuntimeException {

    public MessageException(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    // Default-argument constructor: bit 2 of the mask drops the cause.
    public MessageException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : cause);
    }
}
