/*
 * Provides a LocalizationCache made by the app module's provideLocalizationManager from a
 * RestCallFactory and a LocalizationStorage. get resolves the client provider, then the storage
 * provider, and passes both to the static method. Callers that already hold the instances can use
 * that method directly.
 */
package app.di;

import inject.provider.Factory;
import inject.provider.Preconditions;
import javax.inject.Provider;
import app.localization.LocalizationCache;
import app.localization.LocalizationStorage;
import app.network.RestCallFactory;

public final class SessionRepositoryFactory implements Factory<LocalizationCache> {
  private final AppModule module;

  private final Provider<RestCallFactory> clientProvider;

  private final Provider<LocalizationStorage> storeProvider;

  public SessionRepositoryFactory(AppModule module, Provider<RestCallFactory> clientProvider,
      Provider<LocalizationStorage> storeProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
  }

  public static SessionRepositoryFactory create(AppModule module,
      Provider<RestCallFactory> clientProvider, Provider<LocalizationStorage> storeProvider) {
    return new SessionRepositoryFactory(module, clientProvider, storeProvider);
  }

  public static LocalizationCache provideLocalizationManager(AppModule module,
      RestCallFactory client, LocalizationStorage store) {
    // checkNotNullFromProvides makes a null from the module fail here instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideLocalizationManager(client, store));
  }

  @Override
  public LocalizationCache get() {
    // Both providers are queried again on every get, so no LocalizationCache is kept by this
    // factory.
    return provideLocalizationManager(module, clientProvider.get(), storeProvider.get());
  }
}
