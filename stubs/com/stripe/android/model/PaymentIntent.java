/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android.model;

public final class PaymentIntent implements StripeIntent {
    private final Status status;
    private final Error lastPaymentError;

    public PaymentIntent(Status status, Error lastPaymentError) {
        this.status = status;
        this.lastPaymentError = lastPaymentError;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }

    public static final class Error {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
