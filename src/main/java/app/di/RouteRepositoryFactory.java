/*
 * Builds a BookingManager by passing a RestCallFactory and a DockStationRepository, each pulled
 * from a provider, to ServiceModule.provideBookingManager. The providers are stored at
 * construction and queried only in get(), once each per call. The RestCallFactory is resolved
 * first because Java evaluates arguments left to right.
 */
package app.di;

import app.bike.BookingManager;
import app.bike.DockStationRepository;
import app.network.RestCallFactory;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class RouteRepositoryFactory implements Factory<BookingManager> {
    private final ServiceModule module;
    private final Provider<RestCallFactory> gatewayProvider;
    /**
     * Supplies the DockStationRepository that is handed to the module as its second argument.
     */
    private final Provider<DockStationRepository> geofenceProvider;

    public RouteRepositoryFactory(ServiceModule serviceModule, Provider<RestCallFactory> restCallFactoryProvider, Provider<DockStationRepository> dockStationRepositoryProvider) {
        this.module = serviceModule;
        this.gatewayProvider = restCallFactoryProvider;
        this.geofenceProvider = dockStationRepositoryProvider;
    }

    public static RouteRepositoryFactory create(ServiceModule serviceModule, Provider<RestCallFactory> restCallFactoryProvider, Provider<DockStationRepository> dockStationRepositoryProvider) {
        return new RouteRepositoryFactory(serviceModule, restCallFactoryProvider, dockStationRepositoryProvider);
    }

    /**
     * Static route for callers that already hold both values; get() also funnels through it.
     */
    public static BookingManager provideRouteRepository(ServiceModule serviceModule, RestCallFactory restCallFactory, DockStationRepository docks) {
        return Preconditions.checkProvided(serviceModule.provideBookingManager(restCallFactory, docks));
    }

    @Override
    public BookingManager get() {
        return provideRouteRepository(this.module, this.gatewayProvider.get(), this.geofenceProvider.get());
    }
}
