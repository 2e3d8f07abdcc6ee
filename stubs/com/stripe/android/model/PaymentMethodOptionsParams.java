/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android.model;

import java.util.Collections;
import java.util.Map;

public abstract class PaymentMethodOptionsParams {
    public abstract Map<String, Object> toParamMap();

    public static final class Blik extends PaymentMethodOptionsParams {
        private final String code;

        public Blik(String code) {
            this.code = code;
        }

        @Override
        public Map<String, Object> toParamMap() {
            return Collections.singletonMap("blik", Collections.singletonMap("code", code));
        }
    }
}
