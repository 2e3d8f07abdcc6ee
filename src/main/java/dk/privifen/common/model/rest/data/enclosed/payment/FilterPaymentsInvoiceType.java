/*
 * Holds the same three constants and codes as FilterPaymentTransactionType (PAYMENTS 1, RECHARGE
 * 2, ALL 3) as a separate type. Companion.getByValue turns a code back into its constant by
 * scanning values() in order, and yields null when nothing matches.
 */
package dk.privifen.common.model.rest.data.enclosed.payment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FilterPaymentsInvoiceType {
    PAYMENTS(1),
    RECHARGE(2),
    ALL(3);

    private final int value;

    /**
     * Created once from values(); getEntries hands out this same list.
     */
    private static final EnumEntries<FilterPaymentsInvoiceType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private FilterPaymentsInvoiceType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries<FilterPaymentsInvoiceType> getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        private Companion() {
        }

        public final FilterPaymentsInvoiceType getByValue(Integer num) {
            FilterPaymentsInvoiceType filterPaymentsInvoiceType;
            FilterPaymentsInvoiceType[] filterPaymentsInvoiceTypeArrValues = FilterPaymentsInvoiceType.values();
            int length = filterPaymentsInvoiceTypeArrValues.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    filterPaymentsInvoiceType = null;
                    break;
                }
                filterPaymentsInvoiceType = filterPaymentsInvoiceTypeArrValues[i];
                // A null code becomes 0, which no constant uses; getByValue(1) returns PAYMENTS at
                // once and getByValue(7) runs off the end and returns null.
                if (filterPaymentsInvoiceType.getValue() == (num != null ? num.intValue() : 0)) {
                    break;
                }
                i++;
            }
            return filterPaymentsInvoiceType;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
