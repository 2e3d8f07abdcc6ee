/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android;

import android.content.Context;

/**
 * The publishable key and account set with init; getInstance before init fails as in the SDK.
 */
public final class PaymentConfiguration {
    public static final Companion Companion = new Companion();
    private static PaymentConfiguration instance;

    private final String publishableKey;
    private final String stripeAccountId;

    public PaymentConfiguration(String publishableKey, String stripeAccountId) {
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }

    public final String getPublishableKey() {
        return publishableKey;
    }

    public final String getStripeAccountId() {
        return stripeAccountId;
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized void init(Context context, String publishableKey, String stripeAccountId) {
            instance = new PaymentConfiguration(publishableKey, stripeAccountId);
        }

        public synchronized PaymentConfiguration getInstance(Context context) {
            if (instance == null) {
                throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
            }
            return instance;
        }
    }
}
