/*
 * Lists three navigation destinations: trip, vehicle interaction and internet issue.
 */
package dk.privifen.mobile.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavigationTarget {
    TO_TRIP, TO_VEHICLE_INTERACTION, INTERNET_ISSUE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
