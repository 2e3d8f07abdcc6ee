package app.core;

import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import om.c_2;

/**
 * Singleton whose environments are fixed when the class loads. Both Production fields are set
 * before defaultEnvironment runs.
 */
public final class PaymentConfig {
    public static final PaymentConfig INSTANCE;
    private static final StripeEnvironment environment;
    private static final c_2 loggerEnvironment;
    private static final com.stripe.android.paymentsheet.g_2.h_2.b_2 stripeEnvironment;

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
        loggerEnvironment = c_2.Production;
        stripeEnvironment = com.stripe.android.paymentsheet.g_2.h_2.b_2.Production;
        environment = paymentConfig.defaultEnvironment();
    }

    private PaymentConfig() {
    }

    private final StripeEnvironment defaultEnvironment() {
        // Locale.ROOT keeps "stripe" mapping to "STRIPE" under any device locale; a Turkish locale
        // would turn the i into a dotted capital. valueOf must find a matching constant, or class
        // initialisation fails.
        String name = "stripe".toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(name, "toUpperCase(...)");
        return StripeEnvironment.valueOf(name);
    }

    public final StripeEnvironment getEnvironment() {
        return environment;
    }

    public final com.stripe.android.paymentsheet.g_2.h_2.b_2 getStripeEnvironment() {
        return stripeEnvironment;
    }
}
