/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android.paymentsheet;

public abstract class PaymentSheetResult {
    public static final class Completed extends PaymentSheetResult {
        public static final Completed INSTANCE = new Completed();
    }

    public static final class Canceled extends PaymentSheetResult {
        public static final Canceled INSTANCE = new Canceled();
    }

    public static final class Failed extends PaymentSheetResult {
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public final Throwable getError() {
            return error;
        }
    }
}
