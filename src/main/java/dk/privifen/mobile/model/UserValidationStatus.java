/*
 * Three plain constants with no data; getEntries returns them as an EnumEntries list in
 * declaration order.
 */
package dk.privifen.mobile.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserValidationStatus {
    VERIFIED,
    OLD_USERS,
    NEW_USERS;

    private static final EnumEntries<UserValidationStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserValidationStatus> getEntries() {
        return $ENTRIES;
    }
}
