package app.scanner;

import app.bike.BikeRepository;
import app.bike.BookingManager;
import app.bike.DockStationRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.bike.AuthRepository;
import app.core.AppConfig;
import app.subscription.SubscriptionService;
import dk.privifen.mobile.ui.BaseViewModel;
import location.LocationFetcher;

/**
 * View model of the QR scanner screen, made by ViewModelFactoryProvider's factory with these
 * services; the scanner screen itself is not part of this app's sources.
 */
public final class ScannerViewModel extends BaseViewModel {
    private final BikeRepository bikeRepository;
    private final SubscriptionService productsRepository;
    private final AuthRepository authRepository;
    private final LocationFetcher locationManager;
    private final BookingManager bookingRepository;
    private final AppConfig config;
    private final DockStationRepository dockStationRepository;
    private final TenantSettings settingsRepository;
    private final GeofenceRepository geoFenceRepository;

    public ScannerViewModel(BikeRepository bikeRepository, SubscriptionService productsRepository, AuthRepository authRepository,
            LocationFetcher locationManager, BookingManager bookingRepository, AppConfig config,
            DockStationRepository dockStationRepository, TenantSettings settingsRepository, GeofenceRepository geoFenceRepository) {
        this.bikeRepository = bikeRepository;
        this.productsRepository = productsRepository;
        this.authRepository = authRepository;
        this.locationManager = locationManager;
        this.bookingRepository = bookingRepository;
        this.config = config;
        this.dockStationRepository = dockStationRepository;
        this.settingsRepository = settingsRepository;
        this.geoFenceRepository = geoFenceRepository;
    }
}
