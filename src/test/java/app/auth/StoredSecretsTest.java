/*
 * Writes a login through SharedPreferencesAuthStorage with each secret encrypted by a
 * KeystoreEncryptor, then reads the preference files back under Robolectric. The first test checks
 * that no secret is stored in plain text and that fresh storage and codec objects decrypt every
 * value. The second checks that a truncated value or an empty key store throws, and that a changed
 * IV or key never yields the token. Every helper makes new objects over named preference files, so
 * the state the tests share lives in those files.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import app.crypto.IvStorage;
import app.crypto.KeystoreEncryptor;
import app.crypto.SharedPreferencesIvStorage;
import crypto.CipherCodec;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The secrets AuthManager keeps: encrypted with the app's CipherCodec, Base64 (flag 0) and UTF-8
 * as AuthManager.encryptAndEmit / decryptAndEmit do, in the preference files PreferencesModule names.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredSecretsTest {
    /**
     * Distinct strings, so a substring search over the stored values finds any of them that is
     * kept in plain text.
     */
    private static final String ACCESS_TOKEN = "access-8c1f2e7a-token";
    private static final String REFRESH_TOKEN = "refresh-44d9b0c3-token";
    private static final String PASSWORD = "pin-7315";

    private final Context context = ApplicationProvider.getApplicationContext();

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private CipherCodec crypter(IvStorage ivStorage) {
        return new KeystoreEncryptor(ivStorage);
    }

    /**
     * A new IvStorage over the same file on each call; what it holds comes from the file, not from
     * an earlier instance.
     */
    private IvStorage appIvStorage() {
        return new SharedPreferencesIvStorage(prefs("CrypterStorageApi23"));
    }

    private static String encrypt(CipherCodec codec, String value) throws GeneralSecurityException {
        return Base64.encodeToString(codec.encrypt(value.getBytes(StandardCharsets.UTF_8)), 0);
    }

    private static String decrypt(CipherCodec codec, String stored) throws GeneralSecurityException {
        return new String(codec.decrypt(Base64.decode(stored, 0)), StandardCharsets.UTF_8);
    }

    private AuthStorage storeLogin() throws GeneralSecurityException {
        AuthStorage storage = new SharedPreferencesAuthStorage(prefs("AuthPrefs"));
        CipherCodec codec = crypter(appIvStorage());
        storage.setAccessToken(encrypt(codec, ACCESS_TOKEN));
        storage.setRefreshToken(encrypt(codec, REFRESH_TOKEN));
        // The login is stored unencrypted and read back as it was written.
        storage.setLogin("rider@example.org");
        storage.setEncryptedPassword(encrypt(codec, PASSWORD));
        return storage;
    }

    @Test
    public void loginStoresSecretsEncryptedAndEachReadsBackAfterRestart() throws Exception {
        storeLogin();

        // Both the auth file and the IV storage file are searched, so a secret leaking into either
        // one fails the test.
        for (String file : new String[] {"AuthPrefs", "CrypterStorageApi23"}) {
            for (Object value : prefs(file).getAll().values()) {
                assertFalse(String.valueOf(value).contains(ACCESS_TOKEN));
                assertFalse(String.valueOf(value).contains(REFRESH_TOKEN));
                assertFalse(String.valueOf(value).contains(PASSWORD));
            }
        }

        // New instances over the same files, as after a restart; every value, not only the last
        // encrypted, must come back.
        AuthStorage storage = new SharedPreferencesAuthStorage(prefs("AuthPrefs"));
        CipherCodec codec = crypter(appIvStorage());
        assertEquals(REFRESH_TOKEN, decrypt(codec, storage.getRefreshToken()));
        assertEquals(ACCESS_TOKEN, decrypt(codec, storage.getAccessToken()));
        assertEquals(PASSWORD, decrypt(codec, storage.getEncryptedPassword()));
        assertEquals("rider@example.org", storage.getLogin());
        // Each value has its own IV, so the same secret encrypted again does not repeat itself.
        assertNotEquals(storage.getAccessToken(), encrypt(codec, ACCESS_TOKEN));
    }

    @Test
    public void missingIvOrKeyFailsAndOtherIvOrKeyDoesNotGiveTheTokenBack() throws Exception {
        String stored = storeLogin().getAccessToken();
        byte[] value = Base64.decode(stored, 0);
        // The key as the app's IV storage holds it, copied below to build a wrong one.
        byte[] key = appIvStorage().getKey();
        CipherCodec codec = crypter(appIvStorage());

        // The IV leads the stored value: a value cut short of it fails.
        assertThrows(GeneralSecurityException.class, () -> codec.decrypt(Arrays.copyOf(value, 15)));

        // A file no test writes to, so this storage holds no key and decrypting through it must
        // throw.
        IvStorage noKey = new SharedPreferencesIvStorage(prefs("NoKey"));
        assertThrows(GeneralSecurityException.class, () -> decrypt(crypter(noKey), stored));

        byte[] otherIv = value.clone();
        // Flipping the low bit of the first byte changes the IV; decrypt must still return here,
        // since no catch surrounds it, but with other text.
        otherIv[0] ^= 1;
        assertNotEquals(ACCESS_TOKEN, new String(codec.decrypt(otherIv), StandardCharsets.UTF_8));

        byte[] otherKey = key.clone();
        otherKey[0] ^= 1;
        IvStorage wrongKey = new SharedPreferencesIvStorage(prefs("WrongKey"));
        wrongKey.setKey(otherKey);
        String readBack;
        // A wrong key may either throw or give other text; both count, as a throw leaves readBack
        // null, which never equals the token.
        try {
            readBack = decrypt(crypter(wrongKey), stored);
        } catch (GeneralSecurityException e) {
            readBack = null;
        }
        assertNotEquals(ACCESS_TOKEN, readBack);
    }
}
