/*
 * Assembles a LauncherPresenter by pulling eleven dependencies from their providers and passing
 * them to provideLauncherPresenter, with the stored ScreenModule as the receiver. The constructor
 * and create() only record the providers. get() resolves every provider on each call and routes
 * the values through the static provideLauncherPresenter, so nothing is cached between calls. The
 * constructor, create(), provideLauncherPresenter and get() all keep the same eleven-slot order,
 * from ElementQueue through TenantSettings.
 */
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
import system.SystemStateManager;
import dk.privifen.mobile.feature.launcher.LauncherPresenter;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Supplies a LauncherPresenter built by ScreenModule.provideLauncherPresenter from eleven
 * dependencies. Each dependency is held as a separate supplier, so none is obtained until get()
 * runs.
 */
public final class LauncherPresenterFactory implements Factory<LauncherPresenter> {
    private final ScreenModule module;
    /**
     * Each provider below feeds one argument position, matched by type rather than by field name:
     * configProvider yields the ElementQueue (first), stationProvider the ExpirationStore,
     * tripProvider the SystemStateManager, sessionProvider the AuthManager,
     * stationRepositoryProvider the BikeRepository, routeProvider the AppConfig, geofenceProvider
     * the DockStationRepository, analyticsProvider the ProfileRepository, storageProvider the
     * MagicLinkParser, clockProvider the SubscriptionService and notificationProvider the
     * TenantSettings (eleventh).
     */
    private final Provider<ElementQueue> configProvider;
    private final Provider<ExpirationStore> stationProvider;
    private final Provider<SystemStateManager> tripProvider;
    private final Provider<AuthManager> sessionProvider;
    private final Provider<BikeRepository> stationRepositoryProvider;
    private final Provider<AppConfig> routeProvider;
    private final Provider<DockStationRepository> geofenceProvider;
    private final Provider<ProfileRepository> analyticsProvider;
    private final Provider<MagicLinkParser> storageProvider;
    private final Provider<SubscriptionService> clockProvider;
    private final Provider<TenantSettings> notificationProvider;

    /**
     * Performs no null checks. A null provider only surfaces as a NullPointerException when get()
     * dereferences it.
     */
    public LauncherPresenterFactory(ScreenModule screenModule, Provider<ElementQueue> elementQueueProvider, Provider<ExpirationStore> expirationStoreProvider,
            Provider<SystemStateManager> tripRepositoryProvider, Provider<AuthManager> authManagerProvider, Provider<BikeRepository> bikeRepositoryProvider,
            Provider<AppConfig> appConfigProvider, Provider<DockStationRepository> dockStationRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider,
            Provider<MagicLinkParser> magicLinkParserProvider, Provider<SubscriptionService> subscriptionServiceProvider, Provider<TenantSettings> tenantSettingsProvider) {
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

    public static LauncherPresenterFactory create(ScreenModule screenModule, Provider<ElementQueue> elementQueueProvider,
            Provider<ExpirationStore> expirationStoreProvider, Provider<SystemStateManager> tripRepositoryProvider, Provider<AuthManager> authManagerProvider,
            Provider<BikeRepository> bikeRepositoryProvider, Provider<AppConfig> appConfigProvider, Provider<DockStationRepository> dockStationRepositoryProvider,
            Provider<ProfileRepository> profileRepositoryProvider, Provider<MagicLinkParser> magicLinkParserProvider, Provider<SubscriptionService> subscriptionServiceProvider,
            Provider<TenantSettings> tenantSettingsProvider) {
        // create() builds through the public constructor and adds nothing; both assign the
        // providers in the same order.
        LauncherPresenterFactory launcherPresenterFactory = new LauncherPresenterFactory(screenModule, elementQueueProvider, expirationStoreProvider,
                tripRepositoryProvider, authManagerProvider, bikeRepositoryProvider, appConfigProvider, dockStationRepositoryProvider, profileRepositoryProvider,
                magicLinkParserProvider, subscriptionServiceProvider, tenantSettingsProvider);
        return launcherPresenterFactory;
    }

    /**
     * Static entry that lets a caller supply all eleven values directly. get() uses it too, so any
     * change to the argument list must be made both in this signature and in the get() call.
     */
    public static LauncherPresenter provideLauncherPresenter(ScreenModule screenModule, ElementQueue elementQueue,
            ExpirationStore expirationStore, SystemStateManager tripRepository, AuthManager authManager,
            BikeRepository bikeRepository, AppConfig appConfig, DockStationRepository dockStationRepository,
            ProfileRepository profileRepository, MagicLinkParser magicLinkParser, SubscriptionService subscriptionService,
            TenantSettings tenantSettings) {
        // Argument order must match the parameter list of provideLauncherPresenter. The module is
        // the receiver here, not one of the arguments.
        return Preconditions.checkProvided(screenModule.provideLauncherPresenter(elementQueue, expirationStore,
                tripRepository, authManager, bikeRepository, appConfig, dockStationRepository, profileRepository,
                magicLinkParser, subscriptionService, tenantSettings));
    }

    @Override
    public LauncherPresenter get() {
        // Java evaluates arguments left to right, so the providers are queried in field
        // declaration order. If one throws, the providers after it are not queried and the module
        // is not called.
        return provideLauncherPresenter(this.module, this.configProvider.get(), this.stationProvider.get(),
                this.tripProvider.get(), this.sessionProvider.get(), this.stationRepositoryProvider.get(),
                this.routeProvider.get(), this.geofenceProvider.get(), this.analyticsProvider.get(),
                this.storageProvider.get(), this.clockProvider.get(), this.notificationProvider.get());
    }
}
