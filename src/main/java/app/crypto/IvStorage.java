package app.crypto;

/**
 * State of KeystoreEncryptor: the key, only where the Android keystore is absent. Each value
 * carries its own IV, so none is kept here. A null result means nothing is stored yet.
 */
public interface IvStorage {
    byte[] getKey();

    void setKey(byte[] key);
}
