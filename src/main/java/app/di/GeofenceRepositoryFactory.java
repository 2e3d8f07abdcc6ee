/*
 * Builds a DockStationRepository by resolving an AppConfig and a GeofenceManager from their
 * providers and passing both to ServiceModule.provideDockStationRepository. The providers are
 * stored at construction and queried only inside get(), once each per call. The AppConfig is
 * fetched first because Java evaluates arguments left to right.
 */
package app.di;

import app.bike.DockStationRepository;
import app.core.AppConfig;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class GeofenceRepositoryFactory implements Factory<DockStationRepository> {
    private final ServiceModule module;
    /**
     * Holds the supplier of the AppConfig that becomes the first module argument.
     */
    private final Provider<AppConfig> sessionProvider;
    private final Provider<GeofenceManager> geofenceManagerProvider;

    public GeofenceRepositoryFactory(ServiceModule serviceModule, Provider<AppConfig> appConfigProvider, Provider<GeofenceManager> managerProvider) {
        this.module = serviceModule;
        this.sessionProvider = appConfigProvider;
        this.geofenceManagerProvider = managerProvider;
    }

    public static GeofenceRepositoryFactory create(ServiceModule serviceModule, Provider<AppConfig> appConfigProvider, Provider<GeofenceManager> managerProvider) {
        return new GeofenceRepositoryFactory(serviceModule, appConfigProvider, managerProvider);
    }

    /**
     * Static path for callers that already hold both dependencies; get() also routes through it.
     */
    public static DockStationRepository provideGeofenceRepository(ServiceModule serviceModule, AppConfig configurationService, GeofenceManager geofence) {
        return Preconditions.checkProvided(serviceModule.provideDockStationRepository(configurationService, geofence));
    }

    @Override
    public DockStationRepository get() {
        return provideGeofenceRepository(this.module, this.sessionProvider.get(), this.geofenceManagerProvider.get());
    }
}
