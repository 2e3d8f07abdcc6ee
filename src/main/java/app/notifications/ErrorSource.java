/*
 * Three error sources, BMS, MCU and GENERIC, with a Kotlin entries list built from values().
 */
package app.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorSource {
    BMS,
    MCU,
    GENERIC;

    private static final EnumEntries<ErrorSource> entries = EnumEntriesKt.enumEntries(values());
}
