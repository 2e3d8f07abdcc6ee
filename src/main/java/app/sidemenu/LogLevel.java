/*
 * Two severities, ERROR and INFO, attached to each log entry.
 */
package app.sidemenu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
    ERROR,
    INFO;

    private static final EnumEntries<LogLevel> entries = EnumEntriesKt.enumEntries(values());

}
