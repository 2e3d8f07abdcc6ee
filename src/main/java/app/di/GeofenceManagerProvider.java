/*
 * Supplies a GeofenceManager by resolving an AppConfig and handing it to
 * AppModule.provideGeofenceManager; the static method lets an already resolved config be used
 * directly.
 */
package app.di;

import app.core.AppConfig;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class GeofenceManagerProvider implements Factory<GeofenceManager> {
  private final AppModule module;
  private final Provider<AppConfig> gateway;

  public GeofenceManagerProvider(AppModule module, Provider<AppConfig> gateway) {
    this.module = module;
    this.gateway = gateway;
  }

  public static GeofenceManagerProvider create(AppModule module, Provider<AppConfig> gateway) {
    return new GeofenceManagerProvider(module, gateway);
  }

  public static GeofenceManager provideGeofenceManager(AppModule module, AppConfig gateway) {
    return Preconditions.checkProvided(module.provideGeofenceManager(gateway));
  }

  @Override
  public GeofenceManager get() {
    // The config provider is asked on each call, and the module is called again each time; nothing
    // is cached here.
    return provideGeofenceManager(module, gateway.get());
  }
}
