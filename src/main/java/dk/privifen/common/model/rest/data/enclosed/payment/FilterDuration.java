/*
 * Maps three filter durations to the fixed integer codes 1, 2 and 3, and maps codes back again.
 * getValue gives a constant's code. Companion.getByValue scans the constants in declaration order
 * to turn a code back into its constant, and returns null when no constant matches.
 */
package dk.privifen.common.model.rest.data.enclosed.payment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FilterDuration {
    LAST_MONTH(1),
    LAST_SIX_MONTH(2),
    ALL(3);

    private final int value;

    /**
     * Built once from values() when the class loads; getEntries returns this same list on every
     * call.
     */
    private static final EnumEntries<FilterDuration> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private FilterDuration(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries<FilterDuration> getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        private Companion() {
        }

        public final FilterDuration getByValue(Integer num) {
            FilterDuration filterDuration;
            FilterDuration[] filterDurationArrValues = FilterDuration.values();
            int length = filterDurationArrValues.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    filterDuration = null;
                    break;
                }
                filterDuration = filterDurationArrValues[i];
                // A null argument is compared as 0, and no constant has code 0, so null yields
                // null; getByValue(2) stops on the second pass at LAST_SIX_MONTH.
                if (filterDuration.getValue() == (num != null ? num.intValue() : 0)) {
                    break;
                }
                i++;
            }
            return filterDuration;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
