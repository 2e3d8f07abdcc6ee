/*
 * Persists each of the four auth values as a string under its own key in the given
 * SharedPreferences, with nothing derived or validated on the way. Each setter and clear method
 * opens its own editor and calls apply(). That updates the in-memory values at once and writes to
 * disk in the background, so a getter called right after a setter already sees the new value.
 */
package app.auth;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesAuthStorage implements AuthStorage {
    /**
     * These key names are what is on disk. Renaming one leaves the value under the old name
     * unread, so its getter returns null.
     */
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_ENCRYPTED_PASSWORD = "encrypted_password";
    private final SharedPreferences prefs;

    public SharedPreferencesAuthStorage(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }

    @Override
    public String getAccessToken() {
        // The null default makes an absent key read as nothing stored, as AuthStorage promises.
        return prefs.getString(KEY_ACCESS_TOKEN, null);
    }

    @Override
    public void setAccessToken(String accessToken) {
        // A null accessToken is the same as removing the key, as SharedPreferences.Editor defines
        // putString.
        prefs.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    @Override
    public void clearAccessToken() {
        prefs.edit().remove(KEY_ACCESS_TOKEN).apply();
    }

    @Override
    public String getRefreshToken() {
        return prefs.getString(KEY_REFRESH_TOKEN, null);
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        prefs.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    @Override
    public void clearRefreshToken() {
        prefs.edit().remove(KEY_REFRESH_TOKEN).apply();
    }

    @Override
    public String getLogin() {
        return prefs.getString(KEY_LOGIN, null);
    }

    @Override
    public void setLogin(String login) {
        prefs.edit().putString(KEY_LOGIN, login).apply();
    }

    @Override
    public void clearLogin() {
        prefs.edit().remove(KEY_LOGIN).apply();
    }

    @Override
    public String getEncryptedPassword() {
        return prefs.getString(KEY_ENCRYPTED_PASSWORD, null);
    }

    @Override
    public void setEncryptedPassword(String encryptedPassword) {
        // No clear method exists for the password, so it stays until it is overwritten or set to
        // null.
        prefs.edit().putString(KEY_ENCRYPTED_PASSWORD, encryptedPassword).apply();
    }
}
