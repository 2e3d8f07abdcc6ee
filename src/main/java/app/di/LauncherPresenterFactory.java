package app.di;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;
import app.booking2.ExpirationStore;
import app.core.AppConfig;
import app.core.ElementQueue;
import app.deeplink.MagicLinkParser;
import app.profile.ProfileRepository;
import app.subscription.SubscriptionService;
import app.trip.TripRepository;
import dk.privifen.mobile.feature.launcher.LauncherPresenter;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies a LauncherPresenter built by ScreenModule.buildLauncherPresenter from eleven
 * dependencies. Each dependency is held as a separate supplier, so none is obtained until get()
 * runs.
 */
public final class LauncherPresenterFactory implements e_2<LauncherPresenter> {
    private final ScreenModule module;
    /**
     * Field names do not match the types they hold. configProvider supplies the ElementQueue,
     * stationProvider the ExpirationStore, routeProvider the AppConfig, clockProvider the
     * SubscriptionService and notificationProvider the TenantSettings. Go by the type, not the
     * name.
     */
    private final a_2<ElementQueue> configProvider;
    private final a_2<ExpirationStore> stationProvider;
    private final a_2<TripRepository> tripProvider;
    private final a_2<AuthManager> sessionProvider;
    private final a_2<BikeRepository> stationRepositoryProvider;
    private final a_2<AppConfig> routeProvider;
    private final a_2<DockStationRepository> geofenceProvider;
    private final a_2<ProfileRepository> analyticsProvider;
    private final a_2<MagicLinkParser> storageProvider;
    private final a_2<SubscriptionService> clockProvider;
    private final a_2<TenantSettings> notificationProvider;

    /**
     * Parameters are stored one to one. Every parameter type differs, so a swapped assignment
     * fails to compile instead of wiring the wrong dependency.
     */
    public LauncherPresenterFactory(ScreenModule screenModule, a_2<ElementQueue> elementQueueProvider, a_2<ExpirationStore> expirationStoreProvider,
            a_2<TripRepository> tripRepositoryProvider, a_2<AuthManager> authManagerProvider, a_2<BikeRepository> bikeRepositoryProvider,
            a_2<AppConfig> appConfigProvider, a_2<DockStationRepository> dockStationRepositoryProvider, a_2<ProfileRepository> profileRepositoryProvider,
            a_2<MagicLinkParser> magicLinkParserProvider, a_2<SubscriptionService> subscriptionServiceProvider, a_2<TenantSettings> tenantSettingsProvider) {
        this.module = screenModule;
        this.configProvider = elementQueueProvider;
        this.stationProvider = expirationStoreProvider;
        this.tripProvider = tripRepositoryProvider;
        this.sessionProvider = authManagerProvider;
        this.stationRepositoryProvider = bikeRepositoryProvider;
        this.routeProvider = appConfigProvider;
        this.geofenceProvider = dockStationRepositoryProvider;
        this.analyticsProvider = profileRepositoryProvider;
        this.storageProvider = magicLinkParserProvider;
        this.clockProvider = subscriptionServiceProvider;
        this.notificationProvider = tenantSettingsProvider;
    }

    public static LauncherPresenterFactory create(ScreenModule screenModule, a_2<ElementQueue> elementQueueProvider,
            a_2<ExpirationStore> expirationStoreProvider, a_2<TripRepository> tripRepositoryProvider, a_2<AuthManager> authManagerProvider,
            a_2<BikeRepository> bikeRepositoryProvider, a_2<AppConfig> appConfigProvider, a_2<DockStationRepository> dockStationRepositoryProvider,
            a_2<ProfileRepository> profileRepositoryProvider, a_2<MagicLinkParser> magicLinkParserProvider, a_2<SubscriptionService> subscriptionServiceProvider,
            a_2<TenantSettings> tenantSettingsProvider) {
        // Each call makes a new factory. A caller that wants one shared factory must keep the
        // returned object.
        LauncherPresenterFactory launcherPresenterFactory = new LauncherPresenterFactory(screenModule, elementQueueProvider, expirationStoreProvider,
                tripRepositoryProvider, authManagerProvider, bikeRepositoryProvider, appConfigProvider, dockStationRepositoryProvider, profileRepositoryProvider,
                magicLinkParserProvider, subscriptionServiceProvider, tenantSettingsProvider);
        return launcherPresenterFactory;
    }

    public static LauncherPresenter provideLauncherPresenter(ScreenModule screenModule, ElementQueue elementQueue,
            ExpirationStore expirationStore, TripRepository tripRepository, AuthManager authManager,
            BikeRepository bikeRepository, AppConfig appConfig, DockStationRepository dockStationRepository,
            ProfileRepository profileRepository, MagicLinkParser magicLinkParser, SubscriptionService subscriptionService,
            TenantSettings tenantSettings) {
        // Argument order must match the parameter list of buildLauncherPresenter. The module is
        // the receiver here, not one of the arguments.
        return h_2.d(screenModule.buildLauncherPresenter(elementQueue, expirationStore,
                tripRepository, authManager, bikeRepository, appConfig, dockStationRepository, profileRepository,
                magicLinkParser, subscriptionService, tenantSettings));
    }

    @Override
    public LauncherPresenter get() {
        // All eleven suppliers are queried in this order on every call, so whatever work a
        // supplier does is repeated each time a presenter is requested.
        return provideLauncherPresenter(this.module, this.configProvider.get(), this.stationProvider.get(),
                this.tripProvider.get(), this.sessionProvider.get(), this.stationRepositoryProvider.get(),
                this.routeProvider.get(), this.geofenceProvider.get(), this.analyticsProvider.get(),
                this.storageProvider.get(), this.clockProvider.get(), this.notificationProvider.get());
    }
}
