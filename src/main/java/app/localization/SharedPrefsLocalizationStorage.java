/*
 * Stores translations as one JSON string in SharedPreferences and parses it back into a map with
 * Gson.
 */
package app.localization;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsLocalizationStorage implements LocalizationStorage {
    public static final Companion Companion = new Companion(null);
    private final SharedPreferences prefs;

    public SharedPrefsLocalizationStorage(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }

    @Override
    public void clearTranslations() {
        // Clears every entry in this preferences file, not only the translations key; apply writes
        // asynchronously.
        this.prefs.edit().clear().apply();
    }

    @Override
    public HashMap<String, String> loadTranslations() {
        Object result = new HashMap();
        // A missing key yields null, and the empty map created above is returned.
        String string = this.prefs.getString("AssistLevel", (String) null);
        if (string != null) {
            // Gson targets the raw HashMap class, so values are not checked to be Strings. A
            // stored JSON null would fail the check on the next line.
            result = new Gson().fromJson(string, new HashMap().getClass());
            Intrinsics.checkNotNullExpressionValue(result, "fromJson(...)");
        }
        return (HashMap) result;
    }

    /**
     * Empty holder with no members.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
