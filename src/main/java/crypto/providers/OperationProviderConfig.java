/*
 * Adds separate cipher, digest and MAC providers on top of the base configuration; each getter
 * returns its own provider when set and otherwise falls back to getProvider().
 */
package crypto.providers;

import java.security.Provider;
import java.security.SecureRandom;

/**
 * crypto configuration that lets specify operation-specific providers,
 * falling back to the general provider
 */
public final class OperationProviderConfig extends CryptoConfig {
	private Provider cipherProvider;
	private Provider digestProvider;
	private Provider macProvider;
	public OperationProviderConfig() {
		// All five values start null, so every getter returns null until a provider is set through
		// setProvider or the full constructor.
		this(null, null, null, null, null);
	}
	public Provider getDigestProvider() {
		return digestProvider != null ? digestProvider:getProvider();
	}
	
	
	public Provider getCipherProvider() {
		return cipherProvider != null ? cipherProvider:getProvider();
	}
	
	public Provider getMacProvider() {
		return macProvider != null ? macProvider:getProvider();
	}
	public OperationProviderConfig(Provider provider,
			Provider cipherProvider,
			Provider digestProvider,
			Provider macProvider,
			SecureRandom random) {
		super(provider,random);
		this.cipherProvider = cipherProvider;
		this.digestProvider = digestProvider;
		this.macProvider = macProvider;
	}

}
