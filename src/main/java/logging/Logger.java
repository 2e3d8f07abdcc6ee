package logging;

import android.text.SpannableString;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.sidemenu.CrashReporter;
import app.sidemenu.LogLevel;

/**
 * Writes the app's log lines to the Android log under the tag of the class it was made for.
 * Lines logged with a title and a level also go to the in-app log that CrashReporter keeps, and
 * report() sends a non-fatal to Crashlytics.
 */
public final class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void info(String message, String detail) {
        Log.i(tag, message + " " + detail);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void warn(String message, String detail) {
        Log.w(tag, message + " " + detail);
    }

    public void error(String message) {
        Log.e(tag, message);
    }

    public void error(String message, String detail) {
        Log.e(tag, message + " " + detail);
    }

    public void log(String message) {
        Log.i(tag, message);
    }

    public void log(String message, String detail) {
        Log.i(tag, message + " " + detail);
    }

    public void log(String text, String title, LogLevel level) {
        Log.println(level == LogLevel.ERROR ? Log.ERROR : Log.INFO, tag, title + " " + text);
        CrashReporter.getInstanceLazy().getValue().addLogEntry(new SpannableString(text), new SpannableString(title), level);
    }

    public void d(String message) {
        debug(message);
    }

    public void i(String message) {
        info(message);
    }

    public void g(String message) {
        info(message);
    }

    public void e(String message) {
        error(message);
    }

    public void logError(String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void errorWithCause(String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void report(String message, Throwable error) {
        Log.e(tag, message, error);
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    // Area: map and ride (the other call forms its screens use)
    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void logError(String message, String detail) {
        Log.e(tag, message + " " + detail);
    }

    public void log(CharSequence text, CharSequence title, LogLevel level) {
        log(String.valueOf(text), String.valueOf(title), level);
    }
}
