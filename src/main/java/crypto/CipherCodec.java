package crypto;

import java.security.GeneralSecurityException;

/**
 * Turns the secrets the app keeps on the device (tokens, password) into bytes that can be stored
 * and back. AuthManager Base64-encodes what encrypt returns and hands decrypt the decoded bytes.
 */
public interface CipherCodec {
    byte[] encrypt(byte[] data) throws GeneralSecurityException;

    byte[] decrypt(byte[] data) throws GeneralSecurityException;
}
