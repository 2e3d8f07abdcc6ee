package app.crypto;

/**
 * State of KeystoreEncryptor: the key, only where the Android keystore is absent. KeystoreEncryptor
 * keeps no IV here, as each value carries its own. A null result means nothing is stored yet.
 */
public interface IvStorage {
    byte[] getIv();

    void setIv(byte[] iv);

    byte[] getKey();

    void setKey(byte[] key);
}
