/*
 * The six action states carried by AssetUiState; entries wraps values() as EnumEntries.
 */
package norsadex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BikeAction {
    GRAB,
    BOOK,
    TOO_FAR_AWAY,
    CANCEL_BOOKING,
    GRABBING,
    NONE;

    private static final EnumEntries<BikeAction> entries = EnumEntriesKt.enumEntries(values());
}
