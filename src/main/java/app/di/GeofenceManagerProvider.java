package app.di;

import app.core.AppConfig;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies GeofenceManager. Apart from the module, its only input is the AppConfig that
 * GatewayProvider builds.
 */
public final class GeofenceManagerProvider implements e_2<GeofenceManager> {
  private final AppModule module;
  private final a_2<AppConfig> gateway;

  public GeofenceManagerProvider(AppModule module, a_2<AppConfig> gateway) {
    this.module = module;
    this.gateway = gateway;
  }

  public static GeofenceManagerProvider create(AppModule module, a_2<AppConfig> gateway) {
    return new GeofenceManagerProvider(module, gateway);
  }

  public static GeofenceManager provideGeofenceManager(AppModule module, AppConfig gateway) {
    return h_2.d(module.provideGeofenceManager(gateway));
  }

  @Override
  public GeofenceManager get() {
    // gateway.get() runs on every call, and this class caches nothing.
    return provideGeofenceManager(module, gateway.get());
  }
}
