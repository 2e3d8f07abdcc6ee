/*
 * Models the outcome of a payment. Failed carries an optional message, while Canceled and Complete
 * are single shared instances held in INSTANCE, so callers tell results apart by type or by
 * identity. All three nested results reach the private constructor through super().
 */
package dk.privifen.mobile.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class ResultPayment {
    private ResultPayment() {
    }

    public ResultPayment(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Failed extends ResultPayment {

        private final String message;

        public Failed() {
            // Mask 1 selects the default, so the message is null.
            this( null, 1, null);
        }

        public Failed( final String message) {
            super();
            this.message = message;
        }

        // Default-argument constructor: bit 1 defaults the message to null
        public Failed( String message, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : message);
        }

        public final String getMessage() {
            return this.message;
        }
    }

    public static final class Canceled extends ResultPayment {

        @NotNull
        public static final ResultPayment.Canceled INSTANCE = new ResultPayment.Canceled();

        private Canceled() {
            super();
        }
    }

    public static final class Complete extends ResultPayment {

        @NotNull
        public static final ResultPayment.Complete INSTANCE = new ResultPayment.Complete();

        private Complete() {
            super();
        }
    }
}
