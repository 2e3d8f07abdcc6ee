package app.di;

import app.bike.DockStationRepository;
import app.core.AppConfig;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies the DockStationRepository built by ServiceModule.provideDockStationRepository from the
 * AppConfig and a GeofenceManager.
 */
public final class GeofenceRepositoryFactory implements e_2<DockStationRepository> {
    private final ServiceModule module;
    /**
     * Holds the AppConfig supplier, whatever its name suggests.
     */
    private final a_2<AppConfig> sessionProvider;
    private final a_2<GeofenceManager> geofenceManagerProvider;

    public GeofenceRepositoryFactory(ServiceModule serviceModule, a_2<AppConfig> appConfigProvider, a_2<GeofenceManager> managerProvider) {
        this.module = serviceModule;
        this.sessionProvider = appConfigProvider;
        this.geofenceManagerProvider = managerProvider;
    }

    public static GeofenceRepositoryFactory create(ServiceModule serviceModule, a_2<AppConfig> appConfigProvider, a_2<GeofenceManager> managerProvider) {
        return new GeofenceRepositoryFactory(serviceModule, appConfigProvider, managerProvider);
    }

    public static DockStationRepository provideGeofenceRepository(ServiceModule serviceModule, AppConfig configurationService, GeofenceManager geofence) {
        return h_2.d(serviceModule.provideDockStationRepository(configurationService, geofence));
    }

    @Override
    public DockStationRepository get() {
        // Both suppliers are read on each call. No DockStationRepository is kept here.
        return provideGeofenceRepository(this.module, this.sessionProvider.get(), this.geofenceManagerProvider.get());
    }
}
