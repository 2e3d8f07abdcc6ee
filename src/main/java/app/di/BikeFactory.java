/*
 * Supplies MagicLinkParser instances to the injector via AppModule.provideBikeManager. The module
 * and two providers are stored at construction. Each get() fetches a BikeRepository and an
 * AppConfig from those providers and passes them, in that order, to the static provideBike.
 */
package app.di;

import app.bike.BikeRepository;
import app.core.AppConfig;
import app.deeplink.MagicLinkParser;
import inject.provider.Factory;
import inject.provider.Preconditions;
import javax.inject.Provider;

public final class BikeFactory implements Factory<MagicLinkParser> {
  private final AppModule module;

  private final Provider<BikeRepository> bikeRepositoryProvider;

  private final Provider<AppConfig> configProvider;

  public BikeFactory(AppModule module, Provider<BikeRepository> bikeRepositoryProvider,
      Provider<AppConfig> configProvider) {
    this.module = module;
    this.bikeRepositoryProvider = bikeRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public MagicLinkParser get() {
    // The providers are queried anew on every call; this factory keeps no instance between calls.
    return provideBike(module, bikeRepositoryProvider.get(), configProvider.get());
  }

  public static BikeFactory create(AppModule module,
      Provider<BikeRepository> bikeRepositoryProvider, Provider<AppConfig> configProvider) {
    return new BikeFactory(module, bikeRepositoryProvider, configProvider);
  }

  public static MagicLinkParser provideBike(AppModule instance, BikeRepository bikeRepository,
      AppConfig config) {
    // The static form takes already-resolved values instead of providers, and the result goes
    // through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBikeManager(bikeRepository, config));
  }
}
