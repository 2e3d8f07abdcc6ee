/*
 * Fixes the payment setup at class load: the Google Pay and payment sheet environments are both
 * set to Production, and the Stripe environment is resolved by name from the StripeEnvironment
 * enum. All of this state is static and final, so the getters return the same values for the life
 * of the process.
 */
package app.core;

import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.paymentsheet.PaymentSheet;

public final class PaymentConfig {
    public static final PaymentConfig INSTANCE;
    private static final StripeEnvironment environment;
    private static final GooglePayEnvironment loggerEnvironment;
    private static final PaymentSheet.GooglePayConfiguration.Environment stripeEnvironment;

    public enum PaymentMethod {
        CARD,
        IDEAL,
        GOOGLE_PAY;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    public enum StripeEnvironment {
        STRIPE;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    static {
        PaymentConfig paymentConfig = new PaymentConfig();
        INSTANCE = paymentConfig;
        loggerEnvironment = GooglePayEnvironment.Production;
        stripeEnvironment = PaymentSheet.GooglePayConfiguration.Environment.Production;
        // This runs last in the static block; a name with no matching constant would throw here
        // and fail class initialisation.
        environment = paymentConfig.defaultEnvironment();
    }

    private PaymentConfig() {
    }

    private final StripeEnvironment defaultEnvironment() {
        // Locale.ROOT keeps the case mapping independent of the device locale, so "stripe" becomes
        // "STRIPE" and matches the constant.
        String name = "stripe".toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(name, "toUpperCase(...)");
        return StripeEnvironment.valueOf(name);
    }

    public final StripeEnvironment getEnvironment() {
        return environment;
    }

    public final PaymentSheet.GooglePayConfiguration.Environment getStripeEnvironment() {
        return stripeEnvironment;
    }
}
