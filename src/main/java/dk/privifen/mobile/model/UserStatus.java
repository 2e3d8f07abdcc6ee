/*
 * Lists account states, each carrying an int code equal to its declaration position from 0 to 4,
 * read through getValue; getEntries returns all five as an EnumEntries list.
 */
package dk.privifen.mobile.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserStatus {
    ACTIVE(0),

    BANNED(1),

    DELETED(2),

    DEBTOR(3),

    WAITING_FOR_DELETE(4);

    private static final EnumEntries<UserStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;

    UserStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries<UserStatus> getEntries() {
        return $ENTRIES;
    }
}
