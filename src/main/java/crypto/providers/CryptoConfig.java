/*
 * Carries an optional security Provider and SecureRandom; the no-argument constructor leaves both
 * null, and setProvider can replace the provider later.
 */
package crypto.providers;

import java.security.Provider;
import java.security.SecureRandom;

/**
 * Crypto configuration wrapper.
 */
public class CryptoConfig{
    private Provider  _provider;
    private SecureRandom _random;
    public CryptoConfig() {
        this(null,null);
    }
    public Provider getProvider() {
        return _provider;
    }
    public SecureRandom getRandom() {
        // A missing random source yields a fresh SecureRandom on every call, never null.
        return _random != null ? _random : new SecureRandom();
    }

    public void setProvider(Provider prov) {
        this._provider = prov;

    }
    public CryptoConfig(Provider provider,SecureRandom random) {
        _provider = provider;
        _random = random;

    }
}
