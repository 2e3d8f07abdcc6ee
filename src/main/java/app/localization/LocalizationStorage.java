/*
 * Storage contract for translations: wipe them, or load them as a key-to-text map.
 */
package app.localization;

import java.util.HashMap;

public interface LocalizationStorage {
    void clearTranslations();

    HashMap<String, String> loadTranslations();
}
