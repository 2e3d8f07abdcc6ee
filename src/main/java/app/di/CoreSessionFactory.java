/*
 * Builds the app's single ViewModelFactory out of 27 separately provided services plus a
 * ViewModelFactoryProvider module that does the actual construction. The constructor and create
 * only store the providers; nothing is resolved until get() runs. get() then asks each provider
 * for its instance and passes them through the static provide, which hands all of them in a fixed
 * order to module.createViewModelFactory. The parameter order is the same in the constructor,
 * create, provide and get, and every one of them must change together when a dependency is added
 * or removed.
 */
package app.di;

import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;
import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.BookingManager;
import app.bike.DockStationRepository;
import app.bike.GeofenceRepository;
import app.bike.StripePaymentRepository;
import app.bike.TcAndPpLinksRepository;
import app.bike.TenantSettings;
import app.bike.TripRepository;
import app.booking2.ExpirationStore;
import app.core.AppConfig;
import app.data.CouponService;
import app.data.NfcCardReader;
import app.network.ApiClient;
import app.network.RestCallFactory;
import app.nfc.NfcCardRepository;
import app.onboarding2.FlagStore;
import app.profile.ProfileRepository;
import app.subscription.SubscriptionService;
import app.trip.TripStore;
import app.trip.state.LockStateTracker;
import location.LocationFetcher;

public final class CoreSessionFactory implements Factory<ViewModelFactoryProvider.ViewModelFactory> {
    /**
     * The module owns the construction logic; this class only gathers the arguments for
     * createViewModelFactory and never inspects them.
     */
    private final ViewModelFactoryProvider module;
    /**
     * Holds the imported app.bike TripRepository, while sensorUseCases holds
     * app.core.TripRepository; the two are different types, so the compiler keeps them from being
     * swapped.
     */
    private final Provider<TripRepository> repository;
    /**
     * From here on, a field's declared type, not its name, says what it supplies (weatherUseCases
     * holds a PaymentManager, for example); match fields by type and by position in the parameter
     * lists.
     */
    private final Provider<BikeRepository> discoveryClient;
    private final Provider<TcAndPpLinksRepository> registrationClient;
    private final Provider<AuthRepository> useCases;
    private final Provider<GeofenceRepository> governorStateUseCases;
    private final Provider<GeofenceManager> governorUseCases;
    private final Provider<AuthManager> publicUseCases;
    private final Provider<ProfileRepository> routesUseCase;
    private final Provider<SubscriptionService> poisUseCase;
    private final Provider<LocationFetcher> wealthUseCases;
    private final Provider<app.core.TripRepository> sensorUseCases;
    private final Provider<AppConfig> statusUseCases;
    private final Provider<PaymentManager> weatherUseCases;
    private final Provider<DockStationRepository> usersUseCases;
    private final Provider<BookingManager> appsUseCases;
    private final Provider<RestCallFactory> policyDecisionsUseCases;
    private final Provider<ExpirationStore> scraperingUseCases;
    private final Provider<FlagStore> localStorageUseCases;
    private final Provider<AnalyticsTracker> authUseCases;
    private final Provider<StripePaymentRepository> accountUseCases;
    private final Provider<TripStore> authenticationUseCases;
    private final Provider<LockStateTracker> sessionsUseCases;
    private final Provider<ApiClient> encryptionUseCases;
    private final Provider<NfcCardRepository> decryptionUseCases;
    private final Provider<NfcCardReader> isRootedUseCase;
    private final Provider<TenantSettings> getServerUseCases;
    private final Provider<CouponService> getEndpointUseCases;

    /**
     * Stores references only and calls no provider, so building this object triggers no
     * construction of any service.
     */
    public CoreSessionFactory(ViewModelFactoryProvider module, Provider<TripRepository> repository,
            Provider<BikeRepository> discoveryClient,
            Provider<TcAndPpLinksRepository> registrationClient,
            Provider<AuthRepository> useCases,
            Provider<GeofenceRepository> governorStateUseCases,
            Provider<GeofenceManager> governorUseCases, Provider<AuthManager> publicUseCases,
            Provider<ProfileRepository> routesUseCase,
            Provider<SubscriptionService> poisUseCase,
            Provider<LocationFetcher> wealthUseCases,
            Provider<app.core.TripRepository> sensorUseCases,
            Provider<AppConfig> statusUseCases,
            Provider<PaymentManager> weatherUseCases,
            Provider<DockStationRepository> usersUseCases,
            Provider<BookingManager> appsUseCases,
            Provider<RestCallFactory> policyDecisionsUseCases,
            Provider<ExpirationStore> scraperingUseCases,
            Provider<FlagStore> localStorageUseCases,
            Provider<AnalyticsTracker> authUseCases,
            Provider<StripePaymentRepository> accountUseCases,
            Provider<TripStore> authenticationUseCases,
            Provider<LockStateTracker> sessionsUseCases,
            Provider<ApiClient> encryptionUseCases,
            Provider<NfcCardRepository> decryptionUseCases,
            Provider<NfcCardReader> isRootedUseCase,
            Provider<TenantSettings> getServerUseCases,
            Provider<CouponService> getEndpointUseCases) {
        // Every assignment keeps the provider itself, not its value, so each later get() resolves
        // the dependencies afresh.
        this.module = module;
        this.repository = repository;
        this.discoveryClient = discoveryClient;
        this.registrationClient = registrationClient;
        this.useCases = useCases;
        this.governorStateUseCases = governorStateUseCases;
        this.governorUseCases = governorUseCases;
        this.publicUseCases = publicUseCases;
        this.routesUseCase = routesUseCase;
        this.poisUseCase = poisUseCase;
        this.wealthUseCases = wealthUseCases;
        this.sensorUseCases = sensorUseCases;
        this.statusUseCases = statusUseCases;
        this.weatherUseCases = weatherUseCases;
        this.usersUseCases = usersUseCases;
        this.appsUseCases = appsUseCases;
        this.policyDecisionsUseCases = policyDecisionsUseCases;
        this.scraperingUseCases = scraperingUseCases;
        this.localStorageUseCases = localStorageUseCases;
        this.authUseCases = authUseCases;
        this.accountUseCases = accountUseCases;
        this.authenticationUseCases = authenticationUseCases;
        this.sessionsUseCases = sessionsUseCases;
        this.encryptionUseCases = encryptionUseCases;
        this.decryptionUseCases = decryptionUseCases;
        this.isRootedUseCase = isRootedUseCase;
        this.getServerUseCases = getServerUseCases;
        this.getEndpointUseCases = getEndpointUseCases;
    }

    /**
     * A static entry point that takes exactly the constructor's parameters in the same order and
     * adds no logic of its own.
     */
    public static CoreSessionFactory create(ViewModelFactoryProvider module,
            Provider<TripRepository> repository,
            Provider<BikeRepository> discoveryClient,
            Provider<TcAndPpLinksRepository> registrationClient,
            Provider<AuthRepository> useCases,
            Provider<GeofenceRepository> governorStateUseCases,
            Provider<GeofenceManager> governorUseCases, Provider<AuthManager> publicUseCases,
            Provider<ProfileRepository> routesUseCase,
            Provider<SubscriptionService> poisUseCase,
            Provider<LocationFetcher> wealthUseCases,
            Provider<app.core.TripRepository> sensorUseCases,
            Provider<AppConfig> statusUseCases,
            Provider<PaymentManager> weatherUseCases,
            Provider<DockStationRepository> usersUseCases,
            Provider<BookingManager> appsUseCases,
            Provider<RestCallFactory> policyDecisionsUseCases,
            Provider<ExpirationStore> scraperingUseCases,
            Provider<FlagStore> localStorageUseCases,
            Provider<AnalyticsTracker> authUseCases,
            Provider<StripePaymentRepository> accountUseCases,
            Provider<TripStore> authenticationUseCases,
            Provider<LockStateTracker> sessionsUseCases,
            Provider<ApiClient> encryptionUseCases,
            Provider<NfcCardRepository> decryptionUseCases,
            Provider<NfcCardReader> isRootedUseCase,
            Provider<TenantSettings> getServerUseCases,
            Provider<CouponService> getEndpointUseCases) {
        // Arguments are passed positionally; since several parameters share no type with their
        // neighbours only by chance, reordering one list without the others either fails to
        // compile or, where two adjacent types matched, would silently mix them up.
        return new CoreSessionFactory(module, repository, discoveryClient, registrationClient, useCases, governorStateUseCases, governorUseCases, publicUseCases, routesUseCase, poisUseCase, wealthUseCases, sensorUseCases, statusUseCases, weatherUseCases, usersUseCases, appsUseCases, policyDecisionsUseCases, scraperingUseCases, localStorageUseCases, authUseCases, accountUseCases, authenticationUseCases, sessionsUseCases, encryptionUseCases, decryptionUseCases, isRootedUseCase, getServerUseCases, getEndpointUseCases);
    }

    /**
     * Takes already resolved instances instead of providers, so a caller that holds the services
     * can build the factory without wrapping each one in a Provider.
     */
    public static ViewModelFactoryProvider.ViewModelFactory provide(ViewModelFactoryProvider module,
            TripRepository repository, BikeRepository discoveryClient,
            TcAndPpLinksRepository registrationClient, AuthRepository useCases,
            GeofenceRepository governorStateUseCases, GeofenceManager governorUseCases,
            AuthManager publicUseCases, ProfileRepository routesUseCase,
            SubscriptionService poisUseCase, LocationFetcher wealthUseCases,
            app.core.TripRepository sensorUseCases, AppConfig statusUseCases,
            PaymentManager weatherUseCases, DockStationRepository usersUseCases,
            BookingManager appsUseCases, RestCallFactory policyDecisionsUseCases,
            ExpirationStore scraperingUseCases, FlagStore localStorageUseCases,
            AnalyticsTracker authUseCases, StripePaymentRepository accountUseCases,
            TripStore authenticationUseCases, LockStateTracker sessionsUseCases,
            ApiClient encryptionUseCases, NfcCardRepository decryptionUseCases,
            NfcCardReader isRootedUseCase, TenantSettings getServerUseCases,
            CouponService getEndpointUseCases) {
        // All 27 instances go to createViewModelFactory in declaration order, and whatever
        // Preconditions.checkProvided returns for the module's result is what the caller receives.
        return Preconditions.checkProvided(module.createViewModelFactory(repository, discoveryClient, registrationClient, useCases, governorStateUseCases, governorUseCases, publicUseCases, routesUseCase, poisUseCase, wealthUseCases, sensorUseCases, statusUseCases, weatherUseCases, usersUseCases, appsUseCases, policyDecisionsUseCases, scraperingUseCases, localStorageUseCases, authUseCases, accountUseCases, authenticationUseCases, sessionsUseCases, encryptionUseCases, decryptionUseCases, isRootedUseCase, getServerUseCases, getEndpointUseCases));
    }

    /**
     * Nothing is cached here: each call resolves all 27 providers again and calls
     * createViewModelFactory again, so two calls can yield two different factories. Whether the
     * underlying services are shared across calls depends only on the Provider objects passed in.
     */
    @Override
    public ViewModelFactoryProvider.ViewModelFactory get() {
        // Java evaluates these arguments left to right, so the providers are queried in field
        // order; if one of them throws, the later ones are never asked and no factory is built.
        return provide(module, repository.get(), discoveryClient.get(), registrationClient.get(), useCases.get(), governorStateUseCases.get(), governorUseCases.get(), publicUseCases.get(), routesUseCase.get(), poisUseCase.get(), wealthUseCases.get(), sensorUseCases.get(), statusUseCases.get(), weatherUseCases.get(), usersUseCases.get(), appsUseCases.get(), policyDecisionsUseCases.get(), scraperingUseCases.get(), localStorageUseCases.get(), authUseCases.get(), accountUseCases.get(), authenticationUseCases.get(), sessionsUseCases.get(), encryptionUseCases.get(), decryptionUseCases.get(), isRootedUseCase.get(), getServerUseCases.get(), getEndpointUseCases.get());
    }
}
