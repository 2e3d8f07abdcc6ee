package app.di;

import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;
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

/**
 * Supplies the ViewModelFactoryProvider.ViewModelFactory by handing 27 dependencies to
 * module.createViewModelFactory. The fields, constructor, create, provide and get all list these
 * dependencies in the same order, because each one is matched to its argument by position all the
 * way down to that call.
 */
public final class CoreSessionFactory implements e_2<ViewModelFactoryProvider.ViewModelFactory> {
    /**
     * Held directly rather than through an a_2, so every get() call uses this same module
     * instance.
     */
    private final ViewModelFactoryProvider module;
    /**
     * There is one a_2 per argument of createViewModelFactory, in parameter order. Match a field
     * to its argument by its type parameter, not by its name.
     */
    private final a_2<TripRepository> repository;
    private final a_2<BikeRepository> discoveryClient;
    private final a_2<TcAndPpLinksRepository> registrationClient;
    private final a_2<AuthRepository> useCases;
    private final a_2<GeofenceRepository> governorStateUseCases;
    private final a_2<GeofenceManager> governorUseCases;
    private final a_2<AuthManager> publicUseCases;
    private final a_2<ProfileRepository> routesUseCase;
    private final a_2<SubscriptionService> poisUseCase;
    private final a_2<LocationFetcher> wealthUseCases;
    /**
     * Written fully qualified because the simple name TripRepository already means the imported
     * app.bike type. These are two distinct types, and each fills its own argument slot.
     */
    private final a_2<app.core.TripRepository> sensorUseCases;
    private final a_2<AppConfig> statusUseCases;
    private final a_2<PaymentManager> weatherUseCases;
    private final a_2<DockStationRepository> usersUseCases;
    private final a_2<BookingManager> appsUseCases;
    private final a_2<RestCallFactory> policyDecisionsUseCases;
    private final a_2<ExpirationStore> scraperingUseCases;
    private final a_2<FlagStore> localStorageUseCases;
    private final a_2<AnalyticsTracker> authUseCases;
    private final a_2<StripePaymentRepository> accountUseCases;
    private final a_2<TripStore> authenticationUseCases;
    private final a_2<LockStateTracker> sessionsUseCases;
    private final a_2<ApiClient> encryptionUseCases;
    private final a_2<NfcCardRepository> decryptionUseCases;
    private final a_2<NfcCardReader> isRootedUseCase;
    private final a_2<TenantSettings> getServerUseCases;
    private final a_2<CouponService> getEndpointUseCases;

    /**
     * Only stores the handles and calls get() on none of them, so no dependency is built until
     * this factory's own get() runs.
     */
    public CoreSessionFactory(ViewModelFactoryProvider module, a_2<TripRepository> repository,
            a_2<BikeRepository> discoveryClient,
            a_2<TcAndPpLinksRepository> registrationClient,
            a_2<AuthRepository> useCases,
            a_2<GeofenceRepository> governorStateUseCases,
            a_2<GeofenceManager> governorUseCases, a_2<AuthManager> publicUseCases,
            a_2<ProfileRepository> routesUseCase,
            a_2<SubscriptionService> poisUseCase,
            a_2<LocationFetcher> wealthUseCases,
            a_2<app.core.TripRepository> sensorUseCases,
            a_2<AppConfig> statusUseCases,
            a_2<PaymentManager> weatherUseCases,
            a_2<DockStationRepository> usersUseCases,
            a_2<BookingManager> appsUseCases,
            a_2<RestCallFactory> policyDecisionsUseCases,
            a_2<ExpirationStore> scraperingUseCases,
            a_2<FlagStore> localStorageUseCases,
            a_2<AnalyticsTracker> authUseCases,
            a_2<StripePaymentRepository> accountUseCases,
            a_2<TripStore> authenticationUseCases,
            a_2<LockStateTracker> sessionsUseCases,
            a_2<ApiClient> encryptionUseCases,
            a_2<NfcCardRepository> decryptionUseCases,
            a_2<NfcCardReader> isRootedUseCase,
            a_2<TenantSettings> getServerUseCases,
            a_2<CouponService> getEndpointUseCases) {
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
     * Static counterpart of the constructor with the identical parameter list. Adding, removing or
     * moving a dependency means changing both, plus provide and get.
     */
    public static CoreSessionFactory create(ViewModelFactoryProvider module,
            a_2<TripRepository> repository,
            a_2<BikeRepository> discoveryClient,
            a_2<TcAndPpLinksRepository> registrationClient,
            a_2<AuthRepository> useCases,
            a_2<GeofenceRepository> governorStateUseCases,
            a_2<GeofenceManager> governorUseCases, a_2<AuthManager> publicUseCases,
            a_2<ProfileRepository> routesUseCase,
            a_2<SubscriptionService> poisUseCase,
            a_2<LocationFetcher> wealthUseCases,
            a_2<app.core.TripRepository> sensorUseCases,
            a_2<AppConfig> statusUseCases,
            a_2<PaymentManager> weatherUseCases,
            a_2<DockStationRepository> usersUseCases,
            a_2<BookingManager> appsUseCases,
            a_2<RestCallFactory> policyDecisionsUseCases,
            a_2<ExpirationStore> scraperingUseCases,
            a_2<FlagStore> localStorageUseCases,
            a_2<AnalyticsTracker> authUseCases,
            a_2<StripePaymentRepository> accountUseCases,
            a_2<TripStore> authenticationUseCases,
            a_2<LockStateTracker> sessionsUseCases,
            a_2<ApiClient> encryptionUseCases,
            a_2<NfcCardRepository> decryptionUseCases,
            a_2<NfcCardReader> isRootedUseCase,
            a_2<TenantSettings> getServerUseCases,
            a_2<CouponService> getEndpointUseCases) {
        return new CoreSessionFactory(module, repository, discoveryClient, registrationClient, useCases, governorStateUseCases, governorUseCases, publicUseCases, routesUseCase, poisUseCase, wealthUseCases, sensorUseCases, statusUseCases, weatherUseCases, usersUseCases, appsUseCases, policyDecisionsUseCases, scraperingUseCases, localStorageUseCases, authUseCases, accountUseCases, authenticationUseCases, sessionsUseCases, encryptionUseCases, decryptionUseCases, isRootedUseCase, getServerUseCases, getEndpointUseCases);
    }

    /**
     * Builds the result from already resolved instances, so a caller that holds them can bypass
     * the a_2 handles. The value from createViewModelFactory passes through h_2.d before it is
     * returned.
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
        return h_2.d(module.createViewModelFactory(repository, discoveryClient, registrationClient, useCases, governorStateUseCases, governorUseCases, publicUseCases, routesUseCase, poisUseCase, wealthUseCases, sensorUseCases, statusUseCases, weatherUseCases, usersUseCases, appsUseCases, policyDecisionsUseCases, scraperingUseCases, localStorageUseCases, authUseCases, accountUseCases, authenticationUseCases, sessionsUseCases, encryptionUseCases, decryptionUseCases, isRootedUseCase, getServerUseCases, getEndpointUseCases));
    }

    @Override
    public ViewModelFactoryProvider.ViewModelFactory get() {
        // Every handle is resolved on each call, left to right in field order, and
        // createViewModelFactory is called again. Nothing is cached in this class, so any reuse of
        // instances has to come from the handles or the module.
        return provide(module, repository.get(), discoveryClient.get(), registrationClient.get(), useCases.get(), governorStateUseCases.get(), governorUseCases.get(), publicUseCases.get(), routesUseCase.get(), poisUseCase.get(), wealthUseCases.get(), sensorUseCases.get(), statusUseCases.get(), weatherUseCases.get(), usersUseCases.get(), appsUseCases.get(), policyDecisionsUseCases.get(), scraperingUseCases.get(), localStorageUseCases.get(), authUseCases.get(), accountUseCases.get(), authenticationUseCases.get(), sessionsUseCases.get(), encryptionUseCases.get(), decryptionUseCases.get(), isRootedUseCase.get(), getServerUseCases.get(), getEndpointUseCases.get());
    }
}
