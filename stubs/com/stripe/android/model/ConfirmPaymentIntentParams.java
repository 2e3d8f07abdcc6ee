/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android.model;

public final class ConfirmPaymentIntentParams {
    public static final Companion Companion = new Companion();
    private final PaymentMethodCreateParams paymentMethodCreateParams;
    private final String clientSecret;
    private final PaymentMethodOptionsParams paymentMethodOptions;

    private ConfirmPaymentIntentParams(PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret, PaymentMethodOptionsParams paymentMethodOptions) {
        this.paymentMethodCreateParams = paymentMethodCreateParams;
        this.clientSecret = clientSecret;
        this.paymentMethodOptions = paymentMethodOptions;
    }

    public final String getClientSecret() {
        return clientSecret;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The SDK's factory with its optional arguments (return URL, save, mandate, shipping ...)
         * filled by mask; the stand-in keeps the method, the secret and the options.
         */
        public static ConfirmPaymentIntentParams createWithPaymentMethodCreateParams$default(Companion companion, PaymentMethodCreateParams params, String clientSecret,
                Boolean savePaymentMethod, String returnUrl, Object mandateData, Object setupFutureUsage, Object shipping, PaymentMethodOptionsParams options, int mask, Object marker) {
            return new ConfirmPaymentIntentParams(params, clientSecret, options);
        }
    }
}
