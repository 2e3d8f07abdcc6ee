package app.di;

import crypterstorage.CrypterStorage;
import crypto.CipherCodec;
import inject.provider.Factory;
import inject.provider.Preconditions;
import app.crypto.IvStorage;
import javax.inject.Provider;

/**
 * Despite its name, this supplies the CipherCodec that provideCrypter builds from an IvStorage and
 * a CrypterStorage.
 */
public final class ProfileServiceFactory implements Factory<CipherCodec> {
  private final PreferencesModule module;

  private final Provider<IvStorage> requestProvider;

  private final Provider<CrypterStorage> sessionProvider;

  public ProfileServiceFactory(PreferencesModule module, Provider<IvStorage> requestProvider,
      Provider<CrypterStorage> sessionProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ProfileServiceFactory create(PreferencesModule module,
      Provider<IvStorage> requestProvider, Provider<CrypterStorage> sessionProvider) {
    return new ProfileServiceFactory(module, requestProvider, sessionProvider);
  }

  public static CipherCodec provideCrypter(PreferencesModule module, IvStorage request,
      CrypterStorage session) {
    return Preconditions.checkNotNullFromProvides(module.provideCrypter(request, session));
  }

  @Override
  public CipherCodec get() {
    // The IvStorage is fetched before the CrypterStorage, and nothing is cached here between
    // calls.
    return provideCrypter(module, requestProvider.get(), sessionProvider.get());
  }
}
