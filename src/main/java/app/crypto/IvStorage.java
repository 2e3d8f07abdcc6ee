package app.crypto;

/**
 * State of KeystoreEncryptor: the IV it uses for every value, and the key only where the Android
 * keystore is absent. A null result means nothing is stored yet.
 */
public interface IvStorage {
    byte[] getIv();

    void setIv(byte[] iv);

    byte[] getKey();

    void setKey(byte[] key);
}
