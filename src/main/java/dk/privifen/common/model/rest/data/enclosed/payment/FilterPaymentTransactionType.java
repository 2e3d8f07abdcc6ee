/*
 * Maps the payment, recharge and all transaction filters to the integer codes 1, 2 and 3, and
 * resolves a code back to its constant through Companion.getByValue. The lookup walks values() in
 * declaration order and stops at the first constant whose code equals the argument, so any code
 * outside 1 to 3 gives null.
 */
package dk.privifen.common.model.rest.data.enclosed.payment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FilterPaymentTransactionType {
    PAYMENTS(1),
    RECHARGE(2),
    ALL(3);

    private final int value;

    /**
     * Fixed list of the constants, created once at class load; getEntries returns it unchanged.
     */
    private static final EnumEntries<FilterPaymentTransactionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private FilterPaymentTransactionType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries<FilterPaymentTransactionType> getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        private Companion() {
        }

        public final FilterPaymentTransactionType getByValue(Integer num) {
            FilterPaymentTransactionType filterPaymentTransactionType;
            FilterPaymentTransactionType[] filterPaymentTransactionTypeArrValues = FilterPaymentTransactionType.values();
            int length = filterPaymentTransactionTypeArrValues.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    filterPaymentTransactionType = null;
                    break;
                }
                filterPaymentTransactionType = filterPaymentTransactionTypeArrValues[i];
                // Null is treated as 0, which matches no constant and so gives null; getByValue(3)
                // returns ALL on the third pass.
                if (filterPaymentTransactionType.getValue() == (num != null ? num.intValue() : 0)) {
                    break;
                }
                i++;
            }
            return filterPaymentTransactionType;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
