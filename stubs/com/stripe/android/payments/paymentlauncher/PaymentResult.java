/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android.payments.paymentlauncher;

public abstract class PaymentResult {
    public static final class Completed extends PaymentResult {
        public static final Completed INSTANCE = new Completed();
    }

    public static final class Canceled extends PaymentResult {
        public static final Canceled INSTANCE = new Canceled();
    }

    public static final class Failed extends PaymentResult {
        private final Throwable throwable;

        public Failed(Throwable throwable) {
            this.throwable = throwable;
        }

        public final Throwable getThrowable() {
            return throwable;
        }
    }
}
