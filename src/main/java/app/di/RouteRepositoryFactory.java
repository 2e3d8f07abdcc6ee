package app.di;

import app.bike.BookingManager;
import app.bike.DockStationRepository;
import app.network.RestCallFactory;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies a BookingManager built by ServiceModule.provideBookingManager from a RestCallFactory
 * and the DockStationRepository. geofenceProvider is the supplier of the DockStationRepository.
 */
public final class RouteRepositoryFactory implements e_2<BookingManager> {
    private final ServiceModule module;
    private final a_2<RestCallFactory> gatewayProvider;
    private final a_2<DockStationRepository> geofenceProvider;

    public RouteRepositoryFactory(ServiceModule serviceModule, a_2<RestCallFactory> restCallFactoryProvider, a_2<DockStationRepository> dockStationRepositoryProvider) {
        this.module = serviceModule;
        this.gatewayProvider = restCallFactoryProvider;
        this.geofenceProvider = dockStationRepositoryProvider;
    }

    public static RouteRepositoryFactory create(ServiceModule serviceModule, a_2<RestCallFactory> restCallFactoryProvider, a_2<DockStationRepository> dockStationRepositoryProvider) {
        return new RouteRepositoryFactory(serviceModule, restCallFactoryProvider, dockStationRepositoryProvider);
    }

    public static BookingManager provideRouteRepository(ServiceModule serviceModule, RestCallFactory restCallFactory, DockStationRepository docks) {
        return h_2.d(serviceModule.provideBookingManager(restCallFactory, docks));
    }

    @Override
    public BookingManager get() {
        // Both suppliers are queried per call. Each BookingManager therefore gets whatever
        // DockStationRepository that supplier hands out at that moment.
        return provideRouteRepository(this.module, this.gatewayProvider.get(), this.geofenceProvider.get());
    }
}
