package legacycrypto;

/**
 * Store of the crypter used before API 23. PreferencesModule still opens it but provideCrypter
 * ignores it, so nothing reads or writes it and it declares no members.
 */
public interface CrypterStorageApi18 {
}
