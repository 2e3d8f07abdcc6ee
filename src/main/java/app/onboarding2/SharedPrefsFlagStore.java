/*
 * Stores each per-user flag as a string set under its own SharedPreferences key, and a user counts
 * as marked when their id is in that set. The two global flags are plain booleans. Each mark
 * method checks membership first and only then rewrites the set, so marking the same user twice
 * changes nothing.
 */
package app.onboarding2;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import prefs.PrefsWriter;

/**
 * Implementación de FlagStore basada en SharedPreferences.
 */
public final class SharedPrefsFlagStore implements FlagStore {

    /**
     * Every read and write goes to this one instance, which the caller supplies.
     */
    private final SharedPreferences prefs;

    public SharedPrefsFlagStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    // ---------- Lectura ----------

    @Override
    public boolean isOnTutorialShown(String userId) {
        // A missing key returns the empty default, so a user who was never marked reads as false.
        Set<String> set = prefs.getStringSet("onTutorialShown", new HashSet<>());
        return set != null && set.contains(userId);
    }

    @Override
    public boolean isOnboardingTutorialSubscriptionShown(String userId) {
        Set<String> set = prefs.getStringSet("onboardingTutorialSubscriptionShown", new HashSet<>());
        return set != null && set.contains(userId);
    }

    @Override
    public boolean isLaterRedeem(String userId) {
        Set<String> set = prefs.getStringSet("laterRedeem", new HashSet<>());
        return set != null && set.contains(userId);
    }

    @Override
    public boolean isHubQuizShown(String userId) {
        // Each is-method and its mark-method must use exactly the same key string. Here both use
        // 7HubQuiz.
        Set<String> set = prefs.getStringSet("7HubQuiz", new HashSet<>());
        return set != null && set.contains(userId);
    }

    @Override
    public boolean isNfcReaderTutorialShown(String userId) {
        Set<String> set = prefs.getStringSet("nfcReaderTutorialShow", new HashSet<>());
        return set != null && set.contains(userId);
    }

    @Override
    public boolean getOnCreateRan() {
        return prefs.getBoolean("onCreateRan", false);
    }

    @Override
    public boolean consumeKeyLockOpen() {
        // Read, then reset. Example: after openKeyLock the first call returns true and the second
        // returns false, until openKeyLock runs again.
        boolean val = prefs.getBoolean("keyLockOpen", false);
        PrefsWriter.putBoolean(prefs, "keyLockOpen", false);
        return val;
    }

    // ---------- Escritura (marcadores) ----------

    @Override
    public void markTutorialShown(String userId) {
        // The membership check skips the write when the id is already stored.
        if (!isOnTutorialShown(userId)) {
            Set<String> set = prefs.getStringSet("onTutorialShown", new HashSet<>());
            if (set != null) {
                set.add(userId);
                // The separate remove makes the following put count as a change. Putting back the
                // same mutated set alone could compare equal to what is held in memory and go
                // unwritten.
                prefs.edit().remove("onTutorialShown").apply();
                prefs.edit().putStringSet("onTutorialShown", set).apply();
            }
        }
    }

    @Override
    public void markOnboardingSubscriptionShown(String userId) {
        // Same check-then-rewrite pattern as markTutorialShown, on the
        // onboardingTutorialSubscriptionShown key.
        if (!isOnboardingTutorialSubscriptionShown(userId)) {
            Set<String> set = prefs.getStringSet("onboardingTutorialSubscriptionShown", new HashSet<>());
            if (set != null) {
                set.add(userId);
                prefs.edit().remove("onboardingTutorialSubscriptionShown").apply();
                prefs.edit().putStringSet("onboardingTutorialSubscriptionShown", set).apply();
            }
        }
    }

    @Override
    public void markLaterRedeem(String userId) {
        // Same pattern, on the laterRedeem key.
        if (!isLaterRedeem(userId)) {
            Set<String> set = prefs.getStringSet("laterRedeem", new HashSet<>());
            if (set != null) {
                set.add(userId);
                prefs.edit().remove("laterRedeem").apply();
                prefs.edit().putStringSet("laterRedeem", set).apply();
            }
        }
    }

    @Override
    public void markHubQuizShown(String userId) {
        // Same pattern, on the 7HubQuiz key read by isHubQuizShown.
        if (!isHubQuizShown(userId)) {
            Set<String> set = prefs.getStringSet("7HubQuiz", new HashSet<>());
            if (set != null) {
                set.add(userId);
                prefs.edit().remove("7HubQuiz").apply();
                prefs.edit().putStringSet("7HubQuiz", set).apply();
            }
        }
    }

    @Override
    public void markNfcReaderTutorialShown(String userId) {
        // Same pattern, on the nfcReaderTutorialShow key read by isNfcReaderTutorialShown.
        if (!isNfcReaderTutorialShown(userId)) {
            Set<String> set = prefs.getStringSet("nfcReaderTutorialShow", new HashSet<>());
            if (set != null) {
                set.add(userId);
                prefs.edit().remove("nfcReaderTutorialShow").apply();
                prefs.edit().putStringSet("nfcReaderTutorialShow", set).apply();
            }
        }
    }

    @Override
    public void setOnCreateRan(boolean value) {
        // This plain boolean is written through edit().apply() directly, while the key-lock flag
        // goes through PrefsWriter.
        prefs.edit().putBoolean("onCreateRan", value).apply();
    }

    @Override
    public void openKeyLock() {
        // Sets the flag that the next consumeKeyLockOpen call returns and then clears.
        PrefsWriter.putBoolean(prefs, "keyLockOpen", true);
    }
}
