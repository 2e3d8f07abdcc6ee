package prefs;

import android.content.SharedPreferences;

/**
 * One-value reads and writes on SharedPreferences. Each write is applied at once (asynchronously
 * to disk), so a following read sees it.
 */
public final class PrefsWriter {

    private PrefsWriter() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void remove(SharedPreferences prefs, String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * The stored string, or defaultValue when the key holds none.
     */
    public static String getString(SharedPreferences prefs, String key, String defaultValue) {
        String value = prefs.getString(key, defaultValue);
        return value == null ? defaultValue : value;
    }
}
