/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android.payments.paymentlauncher;

import androidx.activity.ComponentActivity;

import com.stripe.android.StripeStandIn;
import com.stripe.android.model.ConfirmPaymentIntentParams;

public final class PaymentLauncher {
    public static final Companion Companion = new Companion();
    private final PaymentResultCallback callback;

    private PaymentLauncher(PaymentResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The confirmation cannot reach Stripe: the callback gets a failure.
     */
    public final void confirm(ConfirmPaymentIntentParams params) {
        StripeStandIn.post(() -> callback.onPaymentResult(new PaymentResult.Failed(new IllegalStateException(StripeStandIn.NO_SERVICE))));
    }

    public interface PaymentResultCallback {
        void onPaymentResult(PaymentResult paymentResult);
    }

    public static final class Companion {
        private Companion() {
        }

        public PaymentLauncher create(ComponentActivity activity, String publishableKey, String stripeAccountId, PaymentResultCallback callback) {
            return new PaymentLauncher(callback);
        }
    }
}
