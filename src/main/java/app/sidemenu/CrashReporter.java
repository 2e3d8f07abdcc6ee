/*
 * Keeps an in-memory list of log entries and forwards user, trip and support-call keys to Firebase
 * Crashlytics. A single shared reporter is created lazily on the first InstanceHolder.getInstance
 * call, through CrashReporterInitializer, and its constructor fetches the Crashlytics singleton.
 * addLogEntry appends entries, getLogEntries exposes the live list and getRecentLogs returns plain
 * text for the earliest twenty.
 */
package app.sidemenu;

import android.text.SpannableString;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CrashReporter {
    private final FirebaseCrashlytics crashlytics;
    /**
     * Grows with every addLogEntry call and is never trimmed here; getLogEntries hands out this
     * same mutable list, so callers see later additions.
     */
    private List<LogEntry> logEntries;
    private String currentTag;

    public static final CrashReporter.InstanceHolder instanceHolder = new CrashReporter.InstanceHolder(null);
    /**
     * Kotlin's lazy with no mode argument is synchronized, so concurrent first calls still run the
     * initializer once.
     */
    private static final Lazy<CrashReporter> instanceLazy = LazyKt.lazy(CrashReporterInitializer.INSTANCE);

    public static final Lazy<CrashReporter> getInstanceLazy() {
        return instanceLazy;
    }

    public CrashReporter() {
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.crashlytics = instance;
        this.logEntries = new ArrayList<>();
        this.currentTag = "";
    }

    // Text of the first 20 log entries.
    public final List<String> getRecentLogs() {
        // addLogEntry appends at the end, so take keeps the oldest entries: with 35 entries this
        // yields indexes 0 to 19, and with 5 entries it yields all 5.
        Iterable<LogEntry> recent = CollectionsKt.take(this.logEntries, 20);
        // collectionSizeOrDefault sizes the list from the taken collection when its size is known,
        // otherwise 10.
        ArrayList<String> logs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recent, 10));

        for (LogEntry entry : recent) {
            // Converting to a String drops the SpannableString's styling spans.
            logs.add(entry.getLog().toString());
        }

        return logs;
    }

    public final List<LogEntry> getLogEntries() {
        return this.logEntries;
    }

    /**
     * Only sets the key to true; nothing here sets it back to false.
     */
    public final void markCallSupport() {
        this.crashlytics.setCustomKey("callSupport", true);
    }

    public final void addLogEntry(SpannableString text, SpannableString apiUrl, LogLevel type) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(apiUrl, "apiUrl");
        Intrinsics.checkNotNullParameter(type, "type");
        // The apiUrl argument becomes the entry's header.
        this.logEntries.add(new LogEntry(text, apiUrl, type));
    }

    public final void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    public final void setTripId(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        this.crashlytics.setCustomKey("tripId", tripId);
    }

    public final void setUserId(long userId) {
        this.crashlytics.setCustomKey("userId", userId);
    }

    public static final class InstanceHolder {
        private InstanceHolder() {
        }

        public InstanceHolder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The first call builds the reporter and later calls return that same object.
         */
        public static CrashReporter getInstance() {
            return CrashReporter.getInstanceLazy().getValue();
        }

    }
}
