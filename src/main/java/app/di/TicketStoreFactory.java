/*
 * Supplies a LocationFetcher from the app module's provideLocationManager, which receives the
 * AppConfig drawn from the config provider on each get.
 */
package app.di;

import app.core.AppConfig;
import inject.provider.Factory;
import inject.provider.Preconditions;
import javax.inject.Provider;
import location.LocationFetcher;

public final class TicketStoreFactory implements Factory<LocationFetcher> {
  private final AppModule module;

  private final Provider<AppConfig> configProvider;

  public TicketStoreFactory(AppModule module, Provider<AppConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static TicketStoreFactory create(AppModule module, Provider<AppConfig> configProvider) {
    return new TicketStoreFactory(module, configProvider);
  }

  public static LocationFetcher provideLocationManager(AppModule module, AppConfig config) {
    // checkNotNullFromProvides rejects a null from the module before it reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideLocationManager(config));
  }

  @Override
  public LocationFetcher get() {
    return provideLocationManager(module, configProvider.get());
  }
}
