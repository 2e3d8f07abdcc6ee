/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android.model;

import java.util.Map;

public final class PaymentMethodCreateParams {
    public static final Companion Companion = new Companion();
    private final String type;

    private PaymentMethodCreateParams(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public static final class Companion {
        private Companion() {
        }

        public PaymentMethodCreateParams createBlik(Object billingDetails, Map<String, String> metadata) {
            return new PaymentMethodCreateParams("blik");
        }

        public static PaymentMethodCreateParams createBlik$default(Companion companion, Object billingDetails, Map<String, String> metadata, int mask, Object marker) {
            return companion.createBlik((mask & 1) != 0 ? null : billingDetails, (mask & 2) != 0 ? null : metadata);
        }
    }
}
