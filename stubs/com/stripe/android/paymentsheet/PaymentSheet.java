/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android.paymentsheet;

import androidx.activity.ComponentActivity;

import com.stripe.android.StripeStandIn;

public final class PaymentSheet {
    private final PaymentSheetResultCallback callback;

    public PaymentSheet(ComponentActivity activity, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    /**
     * No sheet can be shown without Stripe: the callback gets a failure (or, when a test says so,
     * the user's closing it).
     */
    public final void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        fail();
    }

    public final void presentWithSetupIntent(String setupIntentClientSecret, Configuration configuration) {
        fail();
    }

    private void fail() {
        if (StripeStandIn.takeNextSheetClosed()) {
            StripeStandIn.post(() -> callback.onPaymentSheetResult(PaymentSheetResult.Canceled.INSTANCE));
            return;
        }
        StripeStandIn.post(() -> callback.onPaymentSheetResult(new PaymentSheetResult.Failed(new IllegalStateException(StripeStandIn.NO_SERVICE))));
    }

    public static final class CustomerConfiguration {
        private final String id;
        private final String ephemeralKeySecret;

        public CustomerConfiguration(String id, String ephemeralKeySecret) {
            this.id = id;
            this.ephemeralKeySecret = ephemeralKeySecret;
        }

        public final String getId() {
            return id;
        }
    }

    public static final class GooglePayConfiguration {
        private final Environment environment;
        private final String countryCode;
        private final String currencyCode;

        public GooglePayConfiguration(Environment environment, String countryCode, String currencyCode) {
            this.environment = environment;
            this.countryCode = countryCode;
            this.currencyCode = currencyCode;
        }

        public final Environment getEnvironment() {
            return environment;
        }

        public enum Environment {
            Production, Test
        }
    }

    public static final class Configuration {
        private final String merchantDisplayName;
        private final CustomerConfiguration customer;
        private final GooglePayConfiguration googlePay;

        /**
         * The SDK's constructor with its optional arguments (colours, billing details, delayed
         * payment methods ...) filled by mask; the stand-in keeps the merchant, customer and Google
         * Pay settings.
         */
        public Configuration(String merchantDisplayName, CustomerConfiguration customer, GooglePayConfiguration googlePay, Object primaryButtonColor,
                Object defaultBillingDetails, Object shippingDetails, boolean allowsDelayedPaymentMethods, boolean allowsPaymentMethodsRequiringShippingAddress,
                Object appearance, String primaryButtonLabel, int mask, Object marker) {
            this.merchantDisplayName = merchantDisplayName;
            this.customer = customer;
            this.googlePay = googlePay;
        }

        public final String getMerchantDisplayName() {
            return merchantDisplayName;
        }
    }
}
