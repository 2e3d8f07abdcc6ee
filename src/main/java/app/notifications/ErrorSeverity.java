/*
 * Two severity levels, WARNING and ERROR, with a Kotlin entries list built from values().
 */
package app.notifications;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorSeverity {
    WARNING,
    ERROR;

    private static final EnumEntries<ErrorSeverity> entries = EnumEntriesKt.enumEntries(values());
}
