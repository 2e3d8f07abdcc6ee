package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import crypto.CipherCodec;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

/**
 * AES-CBC encryption of the stored secrets with a key from the Android keystore.
 *
 * Each value gets a fresh random IV, which leads the bytes that encrypt returns, so equal secrets
 * give different ciphertexts; decrypt reads the IV back from there.
 */
public final class KeystoreEncryptor implements CipherCodec {
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "KeystoreEncryptor";
    private static final int IV_SIZE = 16;
    private static final int KEY_SIZE = 32;
    private final IvStorage storage;

    public KeystoreEncryptor(IvStorage storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.storage = storage;
    }

    @Override
    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);
        Key key = key(true);
        Cipher cipher = Cipher.getInstance(transformation(key));
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] stored = Arrays.copyOf(iv, IV_SIZE + encrypted.length);
        System.arraycopy(encrypted, 0, stored, IV_SIZE, encrypted.length);
        return stored;
    }

    @Override
    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        if (data.length < IV_SIZE) {
            throw new InvalidAlgorithmParameterException("No IV stored");
        }
        Key key = key(false);
        if (key == null) {
            throw new InvalidKeyException("No key stored");
        }
        Cipher cipher = Cipher.getInstance(transformation(key));
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_SIZE));
        return cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE);
    }

    /**
     * The key under KEY_ALIAS in the Android keystore, made there on first use. Where that keystore
     * is absent (under Robolectric, whose JVM has no AndroidKeyStore provider; every device from
     * API 23 has one), an AES key made once is kept in IvStorage, i.e. in the app's private
     * preferences. Null when no key exists and create is false.
     */
    private Key key(boolean create) throws GeneralSecurityException {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        } catch (KeyStoreException absent) {
            return storedKey(create);
        }
        try {
            keyStore.load(null);
        } catch (IOException e) {
            throw new KeyStoreException(e);
        }
        Key key = keyStore.getKey(KEY_ALIAS, null);
        if (key == null && create) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    // The IV is made in encrypt, not by the keystore.
                    .setRandomizedEncryptionRequired(false)
                    .build());
            key = generator.generateKey();
        }
        return key;
    }

    private Key storedKey(boolean create) {
        byte[] encoded = storage.getKey();
        if (encoded == null) {
            if (!create) {
                return null;
            }
            encoded = new byte[KEY_SIZE];
            new SecureRandom().nextBytes(encoded);
            storage.setKey(encoded);
        }
        return new SecretKeySpec(encoded, "AES");
    }

    /**
     * The keystore names the AES padding PKCS7, the JDK PKCS5; both are the same padding.
     */
    private static String transformation(Key key) {
        return key instanceof SecretKeySpec ? "AES/CBC/PKCS5Padding" : "AES/CBC/PKCS7Padding";
    }
}
