/*
 * Holds the SharedPreferences it is given after a non-null check, but no member reads or writes
 * them.
 */
package legacycrypto;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesCrypterStorageApi18 implements CrypterStorageApi18 {
    private final SharedPreferences prefs;

    public SharedPreferencesCrypterStorageApi18(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }
}
