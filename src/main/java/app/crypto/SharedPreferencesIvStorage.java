/*
 * Stores one byte array as Base64 text under a single preference key and turns it back into bytes
 * on read.
 */
package app.crypto;

import android.content.SharedPreferences;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the fallback key Base64-encoded in the preferences it is given.
 */
public final class SharedPreferencesIvStorage implements IvStorage {
    /**
     * Renaming this key loses the stored key, and KeystoreEncryptor then makes a new one.
     */
    private static final String KEY_KEY = "key";
    private final SharedPreferences prefs;

    public SharedPreferencesIvStorage(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }

    @Override
    public byte[] getKey() {
        return read(KEY_KEY);
    }

    @Override
    public void setKey(byte[] key) {
        write(KEY_KEY, key);
    }

    private byte[] read(String name) {
        String value = prefs.getString(name, null);
        // NO_WRAP on both sides keeps the text on one line. Stored text that is not valid Base64
        // makes decode throw IllegalArgumentException.
        return value != null ? Base64.decode(value, Base64.NO_WRAP) : null;
    }

    private void write(String name, byte[] value) {
        prefs.edit().putString(name, Base64.encodeToString(value, Base64.NO_WRAP)).apply();
    }
}
