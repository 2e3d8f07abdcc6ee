/*
 * Ties each weekday to a two-letter code (be), a three-letter code (standard) and a string
 * resource for its name. Every companion lookup scans values() linearly and returns null when
 * nothing matches. returnNextDay steps forward by three-letter code and wraps Sunday to Monday.
 * The example string shows an opening-hours format built from the two-letter codes.
 */
package dk.privifen.mobile.model;

import com.vaimoo.barisharing.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum DateBE {
    MONDAY("Mo", "Mon", R.string.generic_monday),
    TUESDAY("Tu", "Tue", R.string.generic_tuesday),
    WEDNESDAY("We", "Wed", R.string.generic_wednesday),
    THURSDAY("Th", "Thu", R.string.generic_thursday),
    FRIDAY("Fr", "Fri", R.string.generic_friday),
    SATURDAY("Sa", "Sat", R.string.generic_saturday),
    SUNDAY("Su", "Sun", R.string.generic_sunday);

    private static final EnumEntries<DateBE> entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion;
    /**
     * Semicolon-separated entries of a two-letter day code followed by an HH:MM-HH:MM range; it is
     * returned by getExample.
     */
    private static final String example;

    /**
     * Two-letter code, matched by convert and convertLocalization.
     */
    private final String be;
    private final int nameOfDay;
    /**
     * Three-letter code, matched by getValue and returnNextDay.
     */
    private final String standard;

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
        example = "Mo 08:00-22:00;Tu 08:00-22:00;We 08:00-16:00;Th 08:00-22:00;Fr 08:00-22:00;Sa 08:00-22:00;Su 01:00-23:00";
    }

    public static EnumEntries<DateBE> getEntries() {
        return entries;
    }

    private DateBE(String be, String standard, int nameOfDay) {
        this.be = be;
        this.standard = standard;
        this.nameOfDay = nameOfDay;
    }

    public final String getBe() {
        return this.be;
    }

    public final int getNameOfDay() {
        return this.nameOfDay;
    }

    public final String getStandard() {
        return this.standard;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        private final DateBE getValue(String standard) {
            for (DateBE day : DateBE.values()) {
                if (Intrinsics.areEqual(day.getStandard(), standard)) {
                    return day;
                }
            }
            return null;
        }

        /**
         * Translates a two-letter code into a three-letter one. For example, "Tu" gives "Tue",
         * while "Tue" matches no be code and gives null.
         */
        public final String convert(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            for (DateBE day : DateBE.values()) {
                if (Intrinsics.areEqual(day.getBe(), value)) {
                    return day.getStandard();
                }
            }
            return null;
        }

        /**
         * Returns the boxed string resource id for a two-letter code, or null when the code is
         * unknown.
         */
        public final Integer convertLocalization(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            for (DateBE day : DateBE.values()) {
                if (Intrinsics.areEqual(day.getBe(), value)) {
                    return Integer.valueOf(day.getNameOfDay());
                }
            }
            return null;
        }

        public final String getExample() {
            return DateBE.example;
        }

        /**
         * The parameter is compared against the three-letter codes. "Fri" is found at index 4 and
         * yields SATURDAY. "Sun" returns early, because 6 + 1 would run past the array. A value
         * that matches no code, such as "Fr", leaves index at -1 and yields MONDAY.
         */
        public final DateBE returnNextDay(String be) {
            Intrinsics.checkNotNullParameter(be, "be");
            if (DateBE.Companion.getValue(be) == DateBE.SUNDAY) {
                return DateBE.MONDAY;
            }
            DateBE[] days = DateBE.values();
            ArrayList<String> standards = new ArrayList<>(days.length);
            for (DateBE day : days) {
                standards.add(day.getStandard());
            }
            // An unknown day yields index -1, so the following day is MONDAY
            int index = -1;
            int position = 0;
            Iterator<String> iterator = standards.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(iterator.next(), be)) {
                    index = position;
                    break;
                }
                position++;
            }
            // index + 1 stays within 0..6, because SUNDAY, the only day at index 6, has already
            // returned.
            return days[index + 1];
        }
    }
}
