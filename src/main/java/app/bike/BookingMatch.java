/*
 * Results of comparing a bike with the cached booking in compareWithBooking.
 */
package app.bike;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BookingMatch {
    NO_BOOKING,
    SAME_CATEGORIES,
    DIFFERENT_CATEGORIES,
    DIFFERENT_STATION;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
