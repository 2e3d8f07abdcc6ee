/*
 * Keeps an in-memory copy of the translation map that is loaded lazily from a LocalizationStorage
 * on first read; clear resets it together with the stored copy.
 */
package app.localization;

import java.util.HashMap;

import app.network.RestCallFactory;

import kotlin.jvm.internal.Intrinsics;

public final class LocalizationCache {
    private final RestCallFactory callFactory;
    private final LocalizationStorage localizationStorage;
    private HashMap<String, String> cache;

    public LocalizationCache(RestCallFactory callFactory, LocalizationStorage localizationStorage) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(localizationStorage, "localizationStorage");
        this.callFactory = callFactory;
        this.localizationStorage = localizationStorage;
        this.cache = new HashMap<>();
    }

    public final void clear() {
        this.localizationStorage.clearTranslations();
        this.cache = new HashMap<>();
    }

    /**
     * Reads from storage only while the cached map is empty, so a stored empty map is read again
     * on every call. Returns the cached map itself, so edits by callers persist.
     */
    public final HashMap<String, String> getTranslations() {
        if (this.cache.isEmpty()) {
            this.cache = this.localizationStorage.loadTranslations();
        }
        return this.cache;
    }

}
