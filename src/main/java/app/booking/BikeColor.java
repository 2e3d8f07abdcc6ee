package app.booking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Color of an {@link InfoBoxDetails} box.
 */
public enum BikeColor {
    /**
     * Red.
     */
    RED,
    /**
     * Green.
     */
    GREEN,
    /**
     * Black.
     */
    BLACK;

    /**
     * Constants are parceled by name, so renaming one breaks reading existing parcels.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
