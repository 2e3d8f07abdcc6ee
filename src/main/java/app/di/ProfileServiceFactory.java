/*
 * Builds the CipherCodec by giving the preferences module an IvStorage and a CrypterStorageApi18,
 * each resolved from its own provider on every get. The codec is therefore assembled from whatever
 * storages those providers hand back at call time.
 */
package app.di;

import legacycrypto.CrypterStorageApi18;
import crypto.CipherCodec;
import inject.provider.Factory;
import inject.provider.Preconditions;
import app.crypto.IvStorage;
import javax.inject.Provider;

public final class ProfileServiceFactory implements Factory<CipherCodec> {
  private final PreferencesModule module;

  /**
   * Supplies the IvStorage passed to module.provideCrypter as its first argument.
   */
  private final Provider<IvStorage> requestProvider;

  /**
   * Supplies the CrypterStorageApi18 passed to module.provideCrypter as its second argument.
   */
  private final Provider<CrypterStorageApi18> sessionProvider;

  public ProfileServiceFactory(PreferencesModule module, Provider<IvStorage> requestProvider,
      Provider<CrypterStorageApi18> sessionProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ProfileServiceFactory create(PreferencesModule module,
      Provider<IvStorage> requestProvider, Provider<CrypterStorageApi18> sessionProvider) {
    return new ProfileServiceFactory(module, requestProvider, sessionProvider);
  }

  public static CipherCodec provideCrypter(PreferencesModule module, IvStorage request,
      CrypterStorageApi18 session) {
    // checkProvided validates the codec the module returns before it leaves this method.
    return Preconditions.checkProvided(module.provideCrypter(request, session));
  }

  @Override
  public CipherCodec get() {
    return provideCrypter(module, requestProvider.get(), sessionProvider.get());
  }
}
