/*
 * Immutable record of one log line: its styled text, a styled header and its LogLevel.
 * CrashReporter.addLogEntry fills the header from its apiUrl argument.
 */
package app.sidemenu;

import android.text.SpannableString;

public final class LogEntry {
    private final SpannableString log;
    private final SpannableString header;
    private final LogLevel type;

    public LogEntry(SpannableString log, SpannableString header, LogLevel type) {
        this.log = log;
        this.header = header;
        this.type = type;
    }

    public final SpannableString getLog() {
        return this.log;
    }

    public final SpannableString getHeader() {
        return this.header;
    }

    public final LogLevel getType() {
        return this.type;
    }

}
