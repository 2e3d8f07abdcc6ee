/*
 * Gives each payment-method filter two keys: an integer code from 1 to 6 and a lowercase text key.
 * Companion.getByValue resolves only the integer code, by walking values() in declaration order.
 * The first five text keys equal the Gson names of the matching PaymentMethodType constants, and
 * "all" has no counterpart there.
 */
package dk.privifen.common.model.rest.data.enclosed.payment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FilterPaymentsMethodType {
    WALLET(1, "wallet"),
    BLIK(2, "blik"),
    CREDIT_CARD(3, "card"),
    GOOGLE_PAY(4, "google_pay"),
    APPLE_PAY(5, "apple_pay"),
    ALL(6, "all");

    private final int value;
    /**
     * Text key kept beside the integer code; CREDIT_CARD uses "card" rather than a form of its
     * constant name.
     */
    private final String nameValue;

    /**
     * Built once at class load and returned as is by getEntries.
     */
    private static final EnumEntries<FilterPaymentsMethodType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private FilterPaymentsMethodType(int value, String nameValue) {
        this.value = value;
        this.nameValue = nameValue;
    }

    public final String getNameValue() {
        return this.nameValue;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries<FilterPaymentsMethodType> getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        private Companion() {
        }

        public final FilterPaymentsMethodType getByValue(Integer num) {
            FilterPaymentsMethodType filterPaymentsMethodType;
            FilterPaymentsMethodType[] filterPaymentsMethodTypeArrValues = FilterPaymentsMethodType.values();
            int length = filterPaymentsMethodTypeArrValues.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    filterPaymentsMethodType = null;
                    break;
                }
                filterPaymentsMethodType = filterPaymentsMethodTypeArrValues[i];
                // The lookup never reads nameValue. A null code becomes 0 and matches nothing,
                // while getByValue(6) returns ALL.
                if (filterPaymentsMethodType.getValue() == (num != null ? num.intValue() : 0)) {
                    break;
                }
                i++;
            }
            return filterPaymentsMethodType;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
