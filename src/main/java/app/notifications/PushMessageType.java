/*
 * Kinds of push message, each tied to a string code. END_TRIP_ERROR is the only constant, with
 * code "0", and getEntries exposes the constant list.
 */
package app.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PushMessageType {
    END_TRIP_ERROR("0");

    private static final EnumEntries<PushMessageType> entries = EnumEntriesKt.enumEntries(values());
    private final String code;

    PushMessageType(String code) {
        this.code = code;
    }

    public static EnumEntries<PushMessageType> getEntries() {
        return entries;
    }

    public final String getCode() {
        return this.code;
    }
}
