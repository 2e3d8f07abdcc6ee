/*
 * Four lock states a bike can be in. The entries list is built once from values() and returned by
 * getEntries.
 */
package dk.privifen.mobile.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BikeLockState {
    UNKNOWN,
    LOCKED,
    UNLOCKED,
    WAITING_FOR_USER_TO_LOCK;

    private static final EnumEntries<BikeLockState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BikeLockState> getEntries() {
        return entries;
    }
}
