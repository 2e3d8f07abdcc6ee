/*
 * Represents a user's saved payment method as one of four closed subtypes. Each subtype keeps the
 * detail shown to the user (a PayPal account, or the trailing mask characters for the others) and
 * fixes its label string and icon drawable. PaymentMethodMapper builds these from the REST items.
 */
package dk.privifen.mobile.feature.payment;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The private constructor, reached through the marker constructor, limits subclasses to the four
 * nested types.
 */
public abstract class PaymentMethod {
    private PaymentMethod() {
    }

    public PaymentMethod(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    /**
     * Each subtype returns a fixed drawable resource and does not depend on its instance data.
     */
    public abstract int getIconResId();

    /**
     * Keeps the account string as given by the REST item, untrimmed.
     */
    public static final class PayPalPaymentMethod extends PaymentMethod {
        private final String account;
        private final int labelResId;

        public final String getAccount() {
            return this.account;
        }

        public PayPalPaymentMethod(String account) {
            super(null);
            Intrinsics.checkNotNullParameter(account, "account");
            this.account = account;
            this.labelResId = R.string.generic_paypal;
        }

        @Override
        public int getIconResId() {
            return R.drawable.paypal_icon;
        }
    }

    public static final class SepaPaymentMethod extends PaymentMethod {
        private final String lastDigits;
        private final int labelResId;

        public final String getLastDigits() {
            return this.lastDigits;
        }

        /**
         * lastDigits holds at most the last 8 characters of the mask, cut by the mapper. The icon
         * is the ideal_icon drawable.
         */
        public SepaPaymentMethod(String lastDigits) {
            super(null);
            Intrinsics.checkNotNullParameter(lastDigits, "lastDigits");
            this.lastDigits = lastDigits;
            this.labelResId = R.string.generic_sepa;
        }

        @Override
        public int getIconResId() {
            return R.drawable.ideal_icon;
        }
    }

    public static final class GooglePayPaymentMethod extends PaymentMethod {
        private final String lastDigits;
        private final int labelResId;

        public final String getLastDigits() {
            return this.lastDigits;
        }

        public GooglePayPaymentMethod(String lastDigits) {
            super(null);
            Intrinsics.checkNotNullParameter(lastDigits, "lastDigits");
            this.lastDigits = lastDigits;
            this.labelResId = R.string.generic_google_pay;
        }

        @Override
        public int getIconResId() {
            return R.drawable.gpay_icon;
        }
    }

    public static final class CardPaymentMethod extends PaymentMethod {
        private final String lastDigits;
        private final int labelResId;

        public final String getLastDigits() {
            return this.lastDigits;
        }

        public CardPaymentMethod(String lastDigits) {
            super(null);
            Intrinsics.checkNotNullParameter(lastDigits, "lastDigits");
            this.lastDigits = lastDigits;
            this.labelResId = R.string.generic_credit_card;
        }

        @Override
        public int getIconResId() {
            return R.drawable.credit_card;
        }
    }
}
