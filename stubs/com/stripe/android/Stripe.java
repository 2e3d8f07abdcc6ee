/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.PaymentIntent;

import java.util.List;
import java.util.Set;

public final class Stripe {
    private final String publishableKey;
    private final String stripeAccountId;

    /**
     * The SDK's constructor with its defaults (enableLogging, betas) filled by mask.
     */
    public Stripe(Context context, String publishableKey, String stripeAccountId, boolean enableLogging, Set<?> betas, int mask, Object marker) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: You must use a valid Stripe API key to make a Stripe API request.");
        }
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }

    /**
     * The intent cannot be looked up: the callback gets an error.
     */
    public final void retrievePaymentIntent(String clientSecret, String stripeAccountId, List<String> expand, ApiResultCallback<PaymentIntent> callback) {
        StripeStandIn.post(() -> callback.onError(new IllegalStateException(StripeStandIn.NO_SERVICE)));
    }

    public static void retrievePaymentIntent$default(Stripe stripe, String clientSecret, String stripeAccountId, List<String> expand, ApiResultCallback<PaymentIntent> callback, int mask, Object marker) {
        stripe.retrievePaymentIntent(clientSecret, (mask & 2) != 0 ? stripe.stripeAccountId : stripeAccountId, expand, callback);
    }
}
