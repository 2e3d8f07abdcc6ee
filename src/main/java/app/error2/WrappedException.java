/*
 * Unchecked exception that requires a non-null message; it can also be built from another
 * throwable by copying that throwable's message and cause.
 */
package app.error2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WrappedException extends RuntimeException {

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    // Default-argument constructor: bit 2 of the mask drops the cause.
    public WrappedException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : cause);
    }

    public WrappedException(Throwable t) {
        // The wrapped throwable becomes neither the cause nor part of the message: wrapping an
        // exception whose message is null and whose cause is c gives message "" and cause c.
        this(t.getMessage() == null ? "" : t.getMessage(), t.getCause());
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
