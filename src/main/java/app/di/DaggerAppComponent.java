/*
 * Wires the application's object graph. initialize turns five modules into providers, most wrapped
 * so that a value is built on the first get and reused afterwards. The inject methods then copy
 * those values into activities, fragments, one custom view and the messaging service.
 * Builder.build is the only way to create the component; it requires the API client and
 * preferences modules and fills in the other three. The two inner injector classes read the outer
 * provider fields directly and add a per-screen ScreenModule or a DeleteAccountModule. Screens
 * obtain their view models through viewModel, which goes through the activity's ViewModelStore and
 * the one shared factory.
 */
package app.di;

import app.bike.TcAndPpLinksRepository;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.about.AboutViewModel;
import app.analytics.AnalyticsTracker;
import app.analytics2.ChangePlanStorage;
import app.analytics2.ChangePlanTracker;
import app.notifications.PushReceiverServiceInjector;
import app.onboarding2.FlagStore;
import app.auth.AuthManager;
import app.auth.AuthStorage;
import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.bike.TripRepository;
import app.booking2.ExpirationStore;
import app.core.AppConfig;
import app.core.ElementQueue;
import app.crypto.IvStorage;
import app.deeplink.MagicLinkParser;
import app.localization.LocalizationCache;
import app.localization.LocalizationStorage;
import app.network.ConnectivityStateManager;
import app.network.ApiClient;
import app.network.InvalidateTokenManager;
import app.network.RestCallFactory;
import app.notifications.NotificationTopicStorage;
import app.notifications.TopicSubscriber;
import app.profile.ProfileRepository;
import app.subscription.SubscriptionService;
import app.trip.TripStore;
import app.web.WebViewModel;
import crypto.CipherCodec;
import dialog.DialogManager;
import dk.privifen.mobile.feature.about.AboutActivity;
import dk.privifen.mobile.feature.helpscreen.MockPositionDetectedActivity;
import dk.privifen.mobile.feature.helpscreen.NoInternetActivity;
import dk.privifen.mobile.feature.launcher.LauncherActivity;
import dk.privifen.mobile.feature.launcher.LauncherPresenter;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.login.LoginViewModelImpl;
import dk.privifen.mobile.feature.maintenance.MaintenanceActivity;
import dk.privifen.mobile.feature.notifications.PushReceiverService;
import dk.privifen.mobile.feature.reportIssue.SelectCategoryIssueActivity;
import dk.privifen.mobile.feature.reportIssue.SelectReportIssueActivity;
import dk.privifen.mobile.feature.reportIssue.SendReportActivity;
import dk.privifen.mobile.feature.tutorial.HelpCenterActivity;
import dk.privifen.mobile.feature.webview.WebViewActivity;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import dk.privifen.mobile.ui.ActivityFieldInjector;
import dk.privifen.mobile.ui.BaseBindingActivity;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.EmptyActions;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.widget.BatteryView;
import geofence.GeoFenceViewModel;
import inject.provider.Preconditions;
import inject.provider.Provider2;
import inject.provider.ProviderAdapter;
import inject.provider.SingletonProvider;
import location.LocationFetcher;
import legacycrypto.CrypterStorageApi18;
import network.NetworkStatus;
import nointernet.ModelBinder;
import permission.PermissionManager;
import report.ReportIssueBinder;
import report.ReportIssueViewModel;
import system.SystemStateManager;
// Area: account
import app.login.MailLoginFieldInjector;
import app.login.MailLoginViewModel;
import app.login.PinCodeLoginFieldInjector;
import app.login.PinCodeLoginViewModel;
import dk.privifen.mobile.feature.login.alternative.MailLoginActivity;
import dk.privifen.mobile.feature.login.alternative.PinCodeLoginActivity;
import dk.privifen.mobile.feature.login.magiclink.EnterValidationCodeActivity;
import dk.privifen.mobile.feature.login.magiclink.ValidateEmailActivity;
import email.EmailViewModel;
import qr.EnterValidationViewModel;
import app.bike.GeofenceRepository;
import app.deleteaccount.DeleteAccountActivityBinder;
import app.deleteaccount.DeleteAccountReasonActivityBinder;
import app.deleteaccount.DeleteAccountViewModel;
import app.deleteaccount.DeleteReasonViewModel;
import dk.privifen.mobile.feature.profile.delete_account.DeleteAccountActivity;
import dk.privifen.mobile.feature.profile.delete_account.DeleteAccountReasonActivity;
import app.profile.AddressViewModel;
import app.profile.BirthDateViewModel;
import app.profile.ChangeAddressInjector;
import app.profile.ChangeBirthDateInjector;
import app.profile.ChangeGenderInjector;
import app.profile.ChangeNameActivityInjector;
import app.profile.ProfileNameViewModel;
import dk.privifen.mobile.feature.profile.ChangeAddressActivity;
import dk.privifen.mobile.feature.profile.ChangeBirthDateActivity;
import dk.privifen.mobile.feature.profile.ChangeGenderActivity;
import dk.privifen.mobile.feature.profile.ChangeNameActivity;
import app.profile.RecoverPincodeInjector;
import dk.privifen.mobile.feature.profile.RecoverPincodeActivity;
// Area: map and ride
import dk.privifen.mobile.ui.BaseDrawerActivity;
import app.bike.BookingManager;
import app.bike.GeofenceRepository;
import app.brinevio.BrineVioViewModel;
import com.google.gson.Gson;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.ui.ViewModelInjector;
import location.LocationFetcher;

// Area: payments
import app.bike.StripePaymentRepository;
import app.data.CouponService;
import app.payments.filter.PaymentsFilterInjector;
import app.payments.filter.PaymentsFilterViewModel;
import dk.privifen.mobile.feature.filters.FiltersPaymentsActivity;
import dk.privifen.mobile.feature.payment.PaymentDetailsActivity;
import dk.privifen.mobile.feature.payment.PaymentDetailsViewModel;
import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.feature.payment.PaymentsListActivity;
import payment.flow.PaymentsListViewModel;
import dk.privifen.mobile.feature.payment.CreditViewModel;
import dk.privifen.mobile.feature.payment.PaymentViewModel;
import dk.privifen.mobile.feature.payment.RefillWalletActivity;
import dk.privifen.mobile.feature.payment.WalletActivity;
import dk.privifen.mobile.feature.payment.AddCreditCardActivity;
import payment.flow.AddCreditCardViewModel;
import dk.privifen.mobile.feature.tripssummary.TripDetailsActivity;
import dk.privifen.mobile.feature.tripssummary.TripsListActivity;
import app.tripsummary.TripDetailsInjector;
import app.tripsummary.TripDetailsViewModel;
import app.tripsummary.TripsListInjector;
import app.tripsummary.TripsListViewModel;
import dk.privifen.mobile.feature.tripssummary.CameraEndTripActivity;
import dk.privifen.mobile.feature.tripssummary.ReviewPhotoEndTrip;
import dk.privifen.mobile.feature.end_trip_photo.ZalreToActivity;
import dk.privifen.mobile.feature.end_trip_photo.ZalreToViewModel;
import dk.privifen.mobile.feature.camera.VaimooCameraActivity;
import dk.privifen.mobile.feature.my_nfc_cards.MyDalsaTroActivity;
import dk.privifen.mobile.feature.my_nfc_cards.NfcCardDetailsActivity;
import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderActivity;
import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderTutorialActivity;
import app.tripsummary.CameraEndTripInjector;
import app.tripsummary.ReviewPhotoInjector;
import app.tripsummary.TripPhotoViewModel;
import app.camera.CameraActivityBinder;
import dalsatro.ui.CirculateViewModel;
import dalsatro.ui.MyDalsaTroActivityInjector;
import dalsatro.ui.NfcCardDetailsActivityInjector;
import dalsatro.ui.NfcCardDetailsViewModel;
import app.nfc3.NfcReaderActivityBinder;
import app.nfc3.NfcTutorialActivityBinder;
import app.nfc3.NfcReaderViewModel;
import app.nfc.NfcCardRepository;
import app.data.NfcCardReader;
import dk.privifen.mobile.feature.tutorial.onboardingSafety.OnboardingSafetyActivity;
import app.onboarding.OnboardingSafetyFieldInjector;
import app.onboarding.GeofenceViewModel;
// Area: profile
import app.profile.AcceptTermsInjector;
import dk.privifen.mobile.feature.profile.AcceptTermsActivity;
import app.profile.DataSharingViewModel;
import app.profile.PrivacyPageInjector;
import dk.privifen.mobile.feature.profile.PrivacyPageActivity;
// Area: trip
import app.booking2.BookingDetailViewModel;
import app.booking2.BookingsActivityInjector;
import app.feedback.FeedbackActivityHelper;
import app.feedback.FeedbackViewModel;
import app.ride.RideActionViewModel;
import app.ride.TripViewModel;
import app.ride.VehicleInteractionBinder;
import app.ride.VehicleTutorialBinder;
import app.trip.state.LockStateTracker;
import dk.privifen.mobile.feature.booking.BookingsActivity;
import dk.privifen.mobile.feature.trip.feedback.FeedbackActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleInteractionActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity;
// Area: trip2
import app.trip.EndTripActivityInjector;
import app.trip.TripPresenter;
import dk.privifen.mobile.feature.trip.EndTripActivity;
// Area: products
import app.subscription.ProductDetailsInjector;
import dk.privifen.mobile.feature.products.PriceListViewModel;
import dk.privifen.mobile.feature.products.PriceListsActivity;
import dk.privifen.mobile.feature.products.ProductConfirmationActivity;
import dk.privifen.mobile.feature.products.ProductDetailsActivity;
import dk.privifen.mobile.feature.products.ProductsViewModel;
import app.coupon.CouponCodeActivityInjector;
import app.coupon.CouponSubmitViewModel;
import dk.privifen.mobile.feature.discountcode.CouponCodeActivity;
// Area: products2
import app.subscription.SubscriptionViewModel;
import dk.privifen.mobile.feature.products.ProductsActivity;
// Area: profile2
import app.profile.ChangePhoneActivityInjector;
import app.profile.PhoneChangeViewModel;
import dk.privifen.mobile.feature.profile.ChangePhoneActivity;
import dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationCodeActivity;
import dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel;
import app.profile.MyProfileInjector;
import app.profile.WalletViewModel;
import dk.privifen.mobile.feature.profile.MyProfileActivity;
// Area: coupons
import app.coupon.AdditionalInfoCouponInjector;
import app.coupon.IssuePhotoPicker;
import app.coupon.QuestionFlowViewModel;
import app.coupon.UploadImageInjector;
import dk.privifen.mobile.feature.discountcode.AdditionalInfoCouponActivity;
import dk.privifen.mobile.feature.discountcode.UploadImageCouponActivity;
import app.coupon.RecapCouponCodeBinder;
import app.coupon.RecapCouponCodeViewModel;
import dk.privifen.mobile.feature.discountcode.RecapCouponCodeActivity;
// Area: hub
import dk.privifen.mobile.feature.tutorial.vehicle.Vehicle7HubActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.Vehicle7HubTutorialActivity;

/**
 * The application's component, in the form Dagger generates: one provider per binding, built once
 * in initialize from the modules' factories (app/di), the application-wide ones wrapped in
 * SingletonProvider so every screen shares them. Bindings with no factory class in the tree call
 * their module method, or the constructor of a class the modules do not build, from a provider.
 * ActivityInjectorImpl is the subcomponent of one screen.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Both modules are also kept as fields after initialize. serviceModule is read again later,
     * when AcceptTermsActivity is injected.
     */
    private final AnalyticsModule analyticsModule;
    private final ServiceModule serviceModule;

    /**
     * Every Provider2 field is assigned once, in initialize, before the constructor returns, and
     * nothing here reassigns it. The inner injector classes and the injector lambdas read these
     * fields at injection time.
     */
    private Provider2<Context> contextProvider;
    private Provider2<AnalyticsTracker> analyticsTrackerProvider;
    private Provider2<AppConfig> appConfigProvider;
    private Provider2<IntentNavigator> intentNavigatorProvider;
    private Provider2<AuthRepository> authRepositoryProvider;
    private Provider2<ConnectivityStateManager> connectivityStateManagerProvider;
    private Provider2<InvalidateTokenManager> invalidateTokenManagerProvider;
    private Provider2<TenantSettings> tenantSettingsProvider;
    private Provider2<RestCallFactory> restCallFactoryProvider;
    private Provider2<AuthStorage> authStorageProvider;
    private Provider2<IvStorage> ivStorageProvider;
    private Provider2<CrypterStorageApi18> crypterStorageApi18Provider;
    private Provider2<CipherCodec> cipherCodecProvider;
    private Provider2<NotificationTopicStorage> notificationTopicStorageProvider;
    private Provider2<TopicSubscriber> topicSubscriberProvider;
    private Provider2<LocalizationStorage> localizationStorageProvider;
    private Provider2<LocalizationCache> localizationCacheProvider;
    private Provider2<TripStore> tripStoreProvider;
    private Provider2<AuthManager> authManagerProvider;
    private Provider2<GeofenceManager> geofenceManagerProvider;
    private Provider2<BikeRepository> bikeRepositoryProvider;
    private Provider2<DockStationRepository> dockStationRepositoryProvider;
    private Provider2<ProfileRepository> profileRepositoryProvider;
    private Provider2<MagicLinkParser> magicLinkParserProvider;
    private Provider2<ChangePlanStorage> changePlanStorageProvider;
    private Provider2<ChangePlanTracker> changePlanTrackerProvider;
    private Provider2<SubscriptionService> subscriptionServiceProvider;
    private Provider2<ElementQueue> elementQueueProvider;
    private Provider2<ExpirationStore> expirationStoreProvider;
    private Provider2<SystemStateManager> systemStateManagerProvider;
    /**
     * This is app.bike.TripRepository. The app.core class of the same simple name is held in
     * coreTripRepositoryProvider, which is why that field's type is written out in full.
     */
    private Provider2<TripRepository> tripRepositoryProvider;
    private Provider2<DialogManager> dialogManagerProvider;
    private Provider2<PermissionManager> permissionManagerProvider;
    private Provider2<EmptyActions> emptyActionsProvider;
    private Provider2<FlagStore> flagStoreProvider;
    private Provider2<TcAndPpLinksRepository> tcAndPpLinksRepositoryProvider;
    /**
     * Holds the factory that every viewModel call hands to ViewModelProvider. It is the last
     * provider built, because its factory takes most of the others.
     */
    private Provider2<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider;
    // Area: payments
    private Provider2<StripePaymentRepository> stripePaymentRepositoryProvider;
    private Provider2<PaymentManager> paymentManagerProvider;
    private Provider2<CouponService> couponServiceProvider;
    // Area: misc
    private Provider2<LocationFetcher> locationFetcherProvider;
    private Provider2<ApiClient> apiClientProvider;
    private Provider2<NfcCardRepository> nfcCardRepositoryProvider;
    private Provider2<NfcCardReader> nfcCardReaderProvider;
    // Area: map and ride
    private Provider2<Gson> gsonProvider;
    private Provider2<BookingManager> bookingManagerProvider;
    // Area: account
    private Provider2<GeofenceRepository> geofenceRepositoryProvider;
    // Area: trip
    private Provider2<LockStateTracker> lockStateTrackerProvider;
    // Area: trip2
    private Provider2<app.core.TripRepository> coreTripRepositoryProvider;

    /**
     * The constructor is private, so instances come only from Builder.build, which has already
     * filled in any default modules.
     */
    private DaggerAppComponent(ApiClientModule apiClientModule, AppModule appModule, PreferencesModule preferencesModule,
            ServiceModule serviceModule, AnalyticsModule analyticsModule) {
        this.analyticsModule = analyticsModule;
        this.serviceModule = serviceModule;
        // initialize must finish here, inside the constructor, because the injector methods and
        // inner classes assume every provider field is set.
        initialize(apiClientModule, appModule, preferencesModule, serviceModule, analyticsModule);
    }

    /**
     * Returns a Builder with no modules set. Only the API client and preferences modules must be
     * supplied before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Adapts a javax.inject.Provider, including a lambda, to Provider2 and wraps it in
     * SingletonProvider. The supplier then runs on the first get, and later gets return that same
     * object. For example, the analytics tracker's lambda calls provideAnalyticsLogger once,
     * however many screens ask for the tracker.
     */
    private static <T> Provider2<T> singleton(javax.inject.Provider<T> provider) {
        return SingletonProvider.providerOf(ProviderAdapter.asProvider(provider));
    }

    /**
     * Order matters for the create calls: each one receives provider fields as values at that
     * moment, so any field passed in must already be assigned or the factory would hold null. The
     * lambdas read fields only when first called, which happens after initialize has set them all.
     */
    private void initialize(ApiClientModule apiClientModule, AppModule appModule, PreferencesModule preferencesModule,
            ServiceModule serviceModule, AnalyticsModule analyticsModule) {
        // contextProvider is not wrapped in singleton, so every get goes back through
        // ContextProvider. It is assigned first because many providers below take it.
        this.contextProvider = ProviderAdapter.asProvider(ContextProvider.create(preferencesModule));
        // contextProvider is read inside the lambda, so the Context is fetched when the tracker is
        // first requested, not while initializing.
        this.analyticsTrackerProvider = singleton(() -> analyticsModule.provideAnalyticsLogger(contextProvider.get()));
        this.appConfigProvider = singleton(GatewayProvider.create(preferencesModule, analyticsTrackerProvider));
        this.intentNavigatorProvider = singleton(UiAdapterFactory.create(preferencesModule, appConfigProvider));
        this.authRepositoryProvider = singleton(RepositoryFactory.create(serviceModule));
        this.connectivityStateManagerProvider = singleton(ServiceProvider.create(appModule, contextProvider, intentNavigatorProvider));
        this.invalidateTokenManagerProvider = singleton(ContextServiceProvider.create(appModule, contextProvider));
        // Here and in the other lambdas, serviceModule is the method parameter captured by the
        // lambda, and is the same object as the field.
        this.tenantSettingsProvider = singleton(() -> serviceModule.provideTenantSettings());
        // All five providers this factory takes are assigned above, which fixes where it can sit
        // in the sequence.
        this.restCallFactoryProvider = singleton(ApiClientProvider.create(apiClientModule, authRepositoryProvider, connectivityStateManagerProvider,
                invalidateTokenManagerProvider, appConfigProvider, tenantSettingsProvider));
        this.authStorageProvider = singleton(FeatureProvider.create(preferencesModule));
        this.ivStorageProvider = singleton(IvStorageFactory.create(preferencesModule));
        this.crypterStorageApi18Provider = singleton(CrypterStorageFactory.create(preferencesModule));
        // The cipher codec receives the IV storage and the legacy crypter storage providers, both
        // singletons, so it shares them with anything else that asks for them.
        this.cipherCodecProvider = singleton(ProfileServiceFactory.create(preferencesModule, ivStorageProvider, crypterStorageApi18Provider));
        this.notificationTopicStorageProvider = singleton(ConfigFactory.create(preferencesModule));
        this.topicSubscriberProvider = singleton(RepositoryProvider2.create(appModule, notificationTopicStorageProvider));
        this.localizationStorageProvider = singleton(LoggerFactory.create(preferencesModule));
        this.localizationCacheProvider = singleton(SessionRepositoryFactory.create(appModule, restCallFactoryProvider, localizationStorageProvider));
        this.tripStoreProvider = singleton(ProvideSixthServiceFactory.create(preferencesModule));
        // Takes thirteen providers plus the module, so it must come after the localization cache,
        // the trip store and the topic subscriber. Providers that take it, such as bike, profile,
        // payment and subscription, are built after it.
        this.authManagerProvider = singleton(ClientProvider.create(appModule, restCallFactoryProvider, authStorageProvider, cipherCodecProvider,
                authRepositoryProvider, intentNavigatorProvider, contextProvider, topicSubscriberProvider, analyticsTrackerProvider,
                localizationCacheProvider, localizationStorageProvider, tripStoreProvider, tenantSettingsProvider, appConfigProvider));
        this.geofenceManagerProvider = singleton(GeofenceManagerProvider.create(appModule, appConfigProvider));
        this.bikeRepositoryProvider = singleton(StationRepositoryFactory.create(serviceModule, restCallFactoryProvider, authManagerProvider,
                topicSubscriberProvider, appConfigProvider));
        this.dockStationRepositoryProvider = singleton(GeofenceRepositoryFactory.create(serviceModule, appConfigProvider, geofenceManagerProvider));
        this.profileRepositoryProvider = singleton(UseCaseProvider.create(appModule, restCallFactoryProvider, authManagerProvider));
        this.magicLinkParserProvider = singleton(BikeFactory.create(appModule, bikeRepositoryProvider, appConfigProvider));
        // The storage is a singleton, so the change-plan tracker built next and any other user
        // share one SharedPrefsPlanStorage over the same preferences file.
        this.changePlanStorageProvider = singleton(() -> analyticsModule.provideChangePlanAnalyticsStorage(contextProvider.get()));
        this.changePlanTrackerProvider = singleton(AnalyticsFactory.create(analyticsModule, analyticsTrackerProvider, changePlanStorageProvider));
        // The four inputs are resolved only on the first get. Each of them is itself a singleton,
        // built then if it does not exist yet.
        this.subscriptionServiceProvider = singleton(() -> serviceModule.provideSubscriptionService(restCallFactoryProvider.get(),
                changePlanTrackerProvider.get(), authRepositoryProvider.get(), authManagerProvider.get()));
        this.elementQueueProvider = singleton(ServiceProvider2.create(preferencesModule));
        this.expirationStoreProvider = singleton(HelperProvider.create(preferencesModule));
        // restCallFactoryProvider is read only when the SystemStateManager is first needed, so the
        // singleton wrapper here also delays building the REST factory.
        this.systemStateManagerProvider = singleton(() -> new SystemStateManager(restCallFactoryProvider.get()));
        this.tripRepositoryProvider = singleton(RepositoryFactory2.create(serviceModule, restCallFactoryProvider, authRepositoryProvider, bikeRepositoryProvider));
        // These three constructors take no arguments. The singleton wrapper makes each one a
        // single shared instance, used by every screen through injectBaseGobikeActivity.
        this.dialogManagerProvider = singleton(() -> new DialogManager());
        this.permissionManagerProvider = singleton(() -> new PermissionManager());
        this.emptyActionsProvider = singleton(() -> new EmptyActions());
        this.flagStoreProvider = singleton(PreferenceStoreFactory.create(preferencesModule));
        // Area: payments
        this.stripePaymentRepositoryProvider = singleton(StripeRepositoryFactory.create(serviceModule, restCallFactoryProvider, appConfigProvider));
        this.paymentManagerProvider = singleton(PaymentProvider.create(appModule, restCallFactoryProvider, authManagerProvider, stripePaymentRepositoryProvider));
        this.couponServiceProvider = singleton(ServiceProviderFactory.create(appModule, restCallFactoryProvider));
        // Area: misc
        this.geofenceRepositoryProvider = singleton(() -> serviceModule.provideGeofenceRepository(appConfigProvider.get(),
                geofenceManagerProvider.get(), tenantSettingsProvider.get(), topicSubscriberProvider.get()));
        this.locationFetcherProvider = singleton(TicketStoreFactory.create(appModule, appConfigProvider));
        this.apiClientProvider = singleton(RepositoryProvider.create(apiClientModule));
        this.nfcCardRepositoryProvider = singleton(() -> serviceModule.provideNfcCardRepository(restCallFactoryProvider.get()));
        this.nfcCardReaderProvider = singleton(StorageFactory.create(appModule));
        // Area: misc end of init
        // Area: map and ride
        this.gsonProvider = singleton(() -> preferencesModule.provideGson());
        // The booking manager is given the dock-station repository built from appConfig and the
        // geofence manager. It is a singleton because map screens and the view-model factory share
        // it.
        this.bookingManagerProvider = singleton(() -> serviceModule.provideBookingManager(restCallFactoryProvider.get(), dockStationRepositoryProvider.get()));
        // Area: trip
        this.lockStateTrackerProvider = singleton(TripFactory.create(analyticsModule, analyticsTrackerProvider,
                singleton(ContextCacheFactory.create(analyticsModule, contextProvider)), locationFetcherProvider));
        // Area: trip2
        this.coreTripRepositoryProvider = singleton(ProvideRepositoryFactory.create(appModule, restCallFactoryProvider, authManagerProvider,
                bikeRepositoryProvider, analyticsTrackerProvider));
        // Assigned late but still before the view-model factory, which is its only taker among the
        // providers.
        this.tcAndPpLinksRepositoryProvider = singleton(() -> serviceModule.provideTcAndPpLinksRepository(tenantSettingsProvider.get()));
        // The factory receives 27 providers, so it must be assigned last. The
        // ViewModelFactoryProvider instance is constructed once, here, and the singleton wrapper
        // then makes one ViewModelFactory for all screens.
        this.viewModelFactoryProvider = singleton(CoreSessionFactory.create(new ViewModelFactoryProvider(), tripRepositoryProvider,
                bikeRepositoryProvider, tcAndPpLinksRepositoryProvider, authRepositoryProvider, geofenceRepositoryProvider,
                geofenceManagerProvider, authManagerProvider, profileRepositoryProvider, subscriptionServiceProvider,
                locationFetcherProvider, coreTripRepositoryProvider, appConfigProvider, paymentManagerProvider,
                dockStationRepositoryProvider, bookingManagerProvider, restCallFactoryProvider, expirationStoreProvider,
                flagStoreProvider, analyticsTrackerProvider, stripePaymentRepositoryProvider, tripStoreProvider,
                lockStateTrackerProvider, apiClientProvider, nfcCardRepositoryProvider, nfcCardReaderProvider,
                tenantSettingsProvider, couponServiceProvider));
    }

    @Override
    public ActivityInjector createInjector(ScreenModule module) {
        // Each call builds a new screen subcomponent around the given module. A null module is
        // refused before anything is built.
        Preconditions.checkNotNullObject(module);
        return new ActivityInjectorImpl(module);
    }

    /**
     * BatteryView is made by its layout, so it only gets its fields here.
     */
    public BatteryViewInjector getViewModelFactory() {
        // Each call returns a new lambda. appConfigProvider is a singleton, so every BatteryView
        // gets the same AppConfig, fetched when that view is injected.
        return view -> view.setConfig(appConfigProvider.get());
    }

    @Override
    public BatteryViewInjector viewComponent() {
        // The interface method simply forwards to getViewModelFactory, so the two return
        // equivalent injectors.
        return getViewModelFactory();
    }

    /**
     * The messaging service is made by the system, so it only gets its fields here.
     */
    public PushReceiverInjector getSessionComponent() {
        // All five fields come from the shared singletons, so the service works with the same bike
        // and trip repositories, expiration store, flag store and navigator as the screens.
        return service -> {
            PushReceiverServiceInjector.injectTripService(service, bikeRepositoryProvider.get());
            PushReceiverServiceInjector.injectSettings(service, tripRepositoryProvider.get());
            PushReceiverServiceInjector.injectPreferences(service, expirationStoreProvider.get());
            PushReceiverServiceInjector.injectMessageHandler(service, flagStoreProvider.get());
            PushReceiverServiceInjector.injectNavigator(service, intentNavigatorProvider.get());
        };
    }

    @Override
    public PushReceiverInjector notificationsComponent() {
        // Forwards to getSessionComponent; each call yields a new but equivalent injector.
        return getSessionComponent();
    }

    // Area: map and ride (the fragments' subcomponent: the side menu of the map screens and the
    // delete-account fragment)
    @Override
    public ProfileInjector plus(DeleteAccountModule module) {
        // Builds a new fragment subcomponent per call, holding the given DeleteAccountModule. A
        // null module is refused first.
        Preconditions.checkNotNullObject(module);
        return new ProfileInjectorImpl(module);
    }

    private final class ProfileInjectorImpl implements ProfileInjector {
        /**
         * This module is used only to build the delete-account presenter. Every other fragment
         * field comes from the outer singletons.
         */
        private final DeleteAccountModule module;

        ProfileInjectorImpl(DeleteAccountModule module) {
            this.module = module;
        }

        /**
         * Both fragment inject methods call this first, so every ScreenFragment they receive gets
         * the navigator and the analytics tracker before its own fields.
         */
        private void injectScreenFragment(dk.privifen.mobile.ui.ScreenFragment fragment) {
            dk.privifen.mobile.ui.MapFieldWriter.setViewState(fragment, intentNavigatorProvider.get());
            dk.privifen.mobile.ui.MapFieldWriter.setRenderTarget(fragment, analyticsTrackerProvider.get());
        }

        @Override
        public void inject(dk.privifen.mobile.feature.profile.delete.DeleteAccountFragment fragment) {
            injectScreenFragment(fragment);
            // The presenter comes from the module passed to plus, built from the shared auth
            // manager and REST factory at the moment the fragment is injected.
            deleteaccount.DeleteAccountBinder.bindPresenter(fragment,
                    module.createDeleteAccountPresenter(authManagerProvider.get(), restCallFactoryProvider.get()));
        }

        @Override
        public void inject(app.sidemenu.SideMenuFragment fragment) {
            injectScreenFragment(fragment);
            // The side menu gets four shared singletons written directly into it; no view model or
            // module object is involved.
            app.sidemenu.SideMenuFragmentInjector.setAuthManager(fragment, authManagerProvider.get());
            app.sidemenu.SideMenuFragmentInjector.setAuthRepository(fragment, authRepositoryProvider.get());
            app.sidemenu.SideMenuFragmentInjector.setBikeRepository(fragment, bikeRepositoryProvider.get());
            app.sidemenu.SideMenuFragmentInjector.setConfig(fragment, appConfigProvider.get());
        }
    }

    /**
     * What every screen gets through ActivityFieldInjector.
     */
    private void injectBaseGobikeActivity(BaseGobikeActivity instance) {
        // Sets twelve fields, all from singletons, so every screen shares one tracker, navigator,
        // auth manager and so on. Each activity inject method calls this first, except
        // BrineVioActivity and TripActivity, which call injectMapBase instead.
        ActivityFieldInjector.injectEventTracker(instance, analyticsTrackerProvider.get());
        ActivityFieldInjector.injectNetworkMonitor(instance, restCallFactoryProvider.get());
        ActivityFieldInjector.injectAppLinkHandler(instance, magicLinkParserProvider.get());
        ActivityFieldInjector.injectDialogManager(instance, dialogManagerProvider.get());
        ActivityFieldInjector.injectBookingStorage(instance, expirationStoreProvider.get());
        ActivityFieldInjector.injectConfig(instance, appConfigProvider.get());
        ActivityFieldInjector.injectPermissionManager(instance, permissionManagerProvider.get());
        ActivityFieldInjector.injectElementQueue(instance, elementQueueProvider.get());
        ActivityFieldInjector.injectIntentNavigator(instance, intentNavigatorProvider.get());
        ActivityFieldInjector.injectSessionManager(instance, authManagerProvider.get());
        ActivityFieldInjector.injectEmptyActions(instance, emptyActionsProvider.get());
        ActivityFieldInjector.injectTripRepository(instance, tripRepositoryProvider.get());
    }

    /**
     * Collects the modules before the component exists. Each setter replaces any module set before
     * and returns the same builder for chaining.
     */
    public static final class Builder {
        private ApiClientModule apiClientModule;
        private AppModule appModule;
        private PreferencesModule preferencesModule;
        private ServiceModule serviceModule;
        private AnalyticsModule analyticsModule;

        private Builder() {
        }

        public Builder apiClientModule(ApiClientModule apiClientModule) {
            // checkNotNullObject returns its argument, so the check and the assignment happen in
            // one step and a null module is refused at the setter.
            this.apiClientModule = Preconditions.checkNotNullObject(apiClientModule);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNullObject(appModule);
            return this;
        }

        public Builder preferencesModule(PreferencesModule preferencesModule) {
            this.preferencesModule = Preconditions.checkNotNullObject(preferencesModule);
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNullObject(serviceModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = Preconditions.checkNotNullObject(analyticsModule);
            return this;
        }

        /**
         * The modules without state are made here when not given; the API client and the
         * preferences modules need the application's settings and must be given.
         */
        public AppComponent build() {
            // Checked before any default is filled in: the API client and preferences modules have
            // no default, so build cannot go on without them.
            Preconditions.checkSet(apiClientModule, ApiClientModule.class);
            Preconditions.checkSet(preferencesModule, PreferencesModule.class);
            // A default module is made only when the caller left that slot unset. A module passed
            // to a setter is used as given.
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }
            if (analyticsModule == null) {
                analyticsModule = new AnalyticsModule();
            }
            // build can run more than once; each call makes a separate component with its own
            // singletons over the same modules.
            return new DaggerAppComponent(apiClientModule, appModule, preferencesModule, serviceModule, analyticsModule);
        }
    }

    /**
     * The subcomponent of one screen; its ScreenModule holds the screen.
     */
    private final class ActivityInjectorImpl implements ActivityInjector {
        /**
         * Supplies objects tied to this one screen, such as the form error binder given to the
         * profile and phone screens.
         */
        private final ScreenModule screenModule;
        private final Provider2<LauncherPresenter> launcherPresenterProvider;

        private ActivityInjectorImpl(ScreenModule screenModule) {
            this.screenModule = screenModule;
            // Built per subcomponent because the factory also takes this screen's module. It is
            // not wrapped in singleton, so each get asks the factory again. The other eleven
            // inputs are the outer singletons.
            this.launcherPresenterProvider = LauncherPresenterFactory.create(screenModule, elementQueueProvider, expirationStoreProvider,
                    systemStateManagerProvider, authManagerProvider, bikeRepositoryProvider, appConfigProvider, dockStationRepositoryProvider,
                    profileRepositoryProvider, magicLinkParserProvider, subscriptionServiceProvider, tenantSettingsProvider);
        }

        /**
         * The view models of the screens, from the screen's ViewModelStore as ViewModelModule gets
         * them, made by ViewModelFactoryProvider's factory.
         */
        private <T extends ViewModel> T viewModel(BaseGobikeActivity activity, Class<T> modelClass) {
            // A new ViewModelProvider is made on each call, but it reads the activity's
            // ViewModelStore. get returns the instance already stored for that class and calls the
            // shared factory only when none exists. So ProductConfirmationActivity gets two models
            // for its two classes, and a model outlives a configuration change of the same
            // activity.
            return new ViewModelProvider(activity, viewModelFactoryProvider.get()).get(modelClass);
        }

        /** The fields of the map screens' base. */
        private void injectMapBase(dk.privifen.mobile.ui.MapBaseFragment activity) {
            // Sets four fields: booking manager, Gson, location fetcher and flag store. The two
            // screens that use this method get these fields and not the twelve from
            // injectBaseGobikeActivity.
            ViewModelInjector.injectServiceProvider(activity, bookingManagerProvider.get());
            ViewModelInjector.injectGson(activity, gsonProvider.get());
            ViewModelInjector.injectLocationManager(activity, locationFetcherProvider.get());
            ViewModelInjector.injectFlagStore(activity, flagStoreProvider.get());
        }

        @Override
        public void injectScreen(BaseGobikeActivity activity) {
            // Behaves the same as inject(BaseBindingActivity): only the common fields are set, for
            // screens with nothing of their own.
            injectBaseGobikeActivity(activity);
        }

        @Override
        public void inject(BaseBindingActivity activity) {
            injectBaseGobikeActivity(activity);
        }

        @Override
        public void inject(LauncherActivity activity) {
            injectBaseGobikeActivity(activity);
            // The presenter comes from this subcomponent's own provider, so it is built with this
            // screen's ScreenModule.
            activity.presenter = launcherPresenterProvider.get();
        }

        @Override
        public void inject(LoginActivity activity) {
            injectBaseGobikeActivity(activity);
            // The common fields come first, then the view model from the activity's store, then
            // the shared auth manager written straight into a field.
            activity.loginViewModel = viewModel(activity, LoginViewModelImpl.class);
            activity.sessionManager = authManagerProvider.get();
        }

        @Override
        public void inject(MaintenanceActivity activity) {
            injectBaseGobikeActivity(activity);
        }

        @Override
        public void inject(NoInternetActivity activity) {
            injectBaseGobikeActivity(activity);
            // A new NetworkStatus is created on every injection from the component's Context; it
            // is not held by any provider.
            ModelBinder.bindModel(activity, new NetworkStatus(contextProvider.get()));
        }

        @Override
        public void inject(MockPositionDetectedActivity activity) {
            injectBaseGobikeActivity(activity);
            // The mock-position screen gets the shared LocationFetcher, the same one the map
            // screens and the view-model factory receive.
            activity.locationManager = locationFetcherProvider.get();
        }

        @Override
        public void inject(WebViewActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, WebViewModel.class);
        }

        // Area: account
        @Override
        public void inject(MailLoginActivity activity) {
            injectBaseGobikeActivity(activity);
            // The view model and auth manager go through MailLoginFieldInjector rather than direct
            // field writes; the PIN-code screen below follows the same pattern.
            MailLoginFieldInjector.injectViewModel(activity, viewModel(activity, MailLoginViewModel.class));
            MailLoginFieldInjector.injectAuthManager(activity, authManagerProvider.get());
        }

        @Override
        public void inject(PinCodeLoginActivity activity) {
            injectBaseGobikeActivity(activity);
            PinCodeLoginFieldInjector.injectViewModel(activity, viewModel(activity, PinCodeLoginViewModel.class));
            PinCodeLoginFieldInjector.injectAuthManager(activity, authManagerProvider.get());
        }

        @Override
        public void inject(ValidateEmailActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.validateViewModel = viewModel(activity, EmailViewModel.class);
        }

        @Override
        public void inject(EnterValidationCodeActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.enterValidationViewModel = viewModel(activity, EnterValidationViewModel.class);
        }

        @Override
        public void inject(DeleteAccountActivity activity) {
            injectBaseGobikeActivity(activity);
            DeleteAccountActivityBinder.setViewModel(activity, viewModel(activity, DeleteAccountViewModel.class));
        }

        @Override
        public void inject(DeleteAccountReasonActivity activity) {
            injectBaseGobikeActivity(activity);
            DeleteAccountReasonActivityBinder.setViewModel(activity, viewModel(activity, DeleteReasonViewModel.class));
        }

        @Override
        public void inject(ChangeNameActivity activity) {
            injectBaseGobikeActivity(activity);
            // The form error binder comes from this screen's module, so it belongs to the activity
            // being injected, unlike the shared singletons beside it.
            ChangeNameActivityInjector.injectResponseErrorManager(activity, screenModule.provideFormErrorBinder());
            ChangeNameActivityInjector.injectViewModel(activity, viewModel(activity, ProfileNameViewModel.class));
        }

        @Override
        public void inject(ChangeBirthDateActivity activity) {
            injectBaseGobikeActivity(activity);
            ChangeBirthDateInjector.setNavigator(activity, screenModule.provideFormErrorBinder());
            ChangeBirthDateInjector.setViewModel(activity, viewModel(activity, BirthDateViewModel.class));
        }

        @Override
        public void inject(ChangeGenderActivity activity) {
            injectBaseGobikeActivity(activity);
            // This screen receives no view model: it gets the two repositories and the form error
            // binder directly.
            ChangeGenderInjector.injectAuthRepository(activity, authRepositoryProvider.get());
            ChangeGenderInjector.injectProfileManager(activity, profileRepositoryProvider.get());
            ChangeGenderInjector.injectNavigator(activity, screenModule.provideFormErrorBinder());
        }

        @Override
        public void inject(ChangeAddressActivity activity) {
            injectBaseGobikeActivity(activity);
            ChangeAddressInjector.setNavigator(activity, screenModule.provideFormErrorBinder());
            ChangeAddressInjector.setViewModel(activity, viewModel(activity, AddressViewModel.class));
        }

        @Override
        public void inject(RecoverPincodeActivity activity) {
            injectBaseGobikeActivity(activity);
            RecoverPincodeInjector.setNavigator(activity, screenModule.provideFormErrorBinder());
            // The PIN recovery screen uses the shared profile repository plus this screen's form
            // error binder, again with no view model.
            RecoverPincodeInjector.setProfileManager(activity, profileRepositoryProvider.get());
        }

        // Area: map and ride
        @Override
        public void inject(BaseDrawerActivity activity) {
            injectBaseGobikeActivity(activity);
            // Written out in full because the ActivityInjector in this package is the subcomponent
            // interface this class implements.
            dk.privifen.mobile.ui.ActivityInjector.setAuthManager(activity, authManagerProvider.get());
            dk.privifen.mobile.ui.ActivityInjector.setRestCallFactory(activity, restCallFactoryProvider.get());
        }

        @Override
        public void inject(BrineVioActivity activity) {
            // Map screens call injectMapBase in place of injectBaseGobikeActivity, then take their
            // own view model.
            injectMapBase(activity);
            activity.viewModel = viewModel(activity, BrineVioViewModel.class);
        }

        @Override
        public void inject(dk.privifen.mobile.feature.qrreader.QrReaderActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.appPrefs = flagStoreProvider.get();
            // ScannerViewModel is named in full; the flag store is written directly into the
            // appPrefs field.
            activity.viewModel = viewModel(activity, app.scanner.ScannerViewModel.class);
        }

        // Area: payments
        @Override
        public void inject(PaymentsListActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, PaymentsListViewModel.class);
        }

        @Override
        public void inject(PaymentDetailsActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, PaymentDetailsViewModel.class);
        }

        @Override
        public void inject(FiltersPaymentsActivity activity) {
            injectBaseGobikeActivity(activity);
            PaymentsFilterInjector.bindViewModel(activity, viewModel(activity, PaymentsFilterViewModel.class));
        }
    
        @Override
        public void injectWalletActivity(WalletActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, CreditViewModel.class);
        }

        @Override
        public void injectRefillWalletActivity(RefillWalletActivity activity) {
            injectBaseGobikeActivity(activity);
            // This PaymentViewModel is the imported payment-feature class.
            // ProductConfirmationActivity uses the app.subscription class of the same name,
            // written out in full.
            activity.viewModel = viewModel(activity, PaymentViewModel.class);
        }

        // Area: misc
        @Override
        public void inject(AboutActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, AboutViewModel.class);
        }

        @Override
        public void inject(HelpCenterActivity activity) {
            injectBaseGobikeActivity(activity);
            // The help center's view model is GeoFenceViewModel, looked up in this activity's own
            // store.
            activity.viewModel = viewModel(activity, GeoFenceViewModel.class);
        }

        @Override
        public void injectSelectReportIssueActivity(SelectReportIssueActivity activity) {
            injectBaseGobikeActivity(activity);
        }

        @Override
        public void injectSelectCategoryIssueActivity(SelectCategoryIssueActivity activity) {
            injectBaseGobikeActivity(activity);
            // ReportIssueViewModel is also requested by SendReportActivity, but each activity has
            // its own ViewModelStore, so the two screens get separate instances.
            ReportIssueBinder.bindViewModel(activity, viewModel(activity, ReportIssueViewModel.class));
        }

        @Override
        public void inject(SendReportActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, ReportIssueViewModel.class);
        }

        @Override
        public void inject(TripsListActivity activity) {
            injectBaseGobikeActivity(activity);
            TripsListInjector.injectViewModel(activity, viewModel(activity, TripsListViewModel.class));
        }

        @Override
        public void inject(TripDetailsActivity activity) {
            injectBaseGobikeActivity(activity);
            TripDetailsInjector.injectViewModel(activity, viewModel(activity, TripDetailsViewModel.class));
        }

        @Override
        public void inject(CameraEndTripActivity activity) {
            injectBaseGobikeActivity(activity);
            // Two CameraViewModel classes exist, in app.tripsummary and app.camera, so each use
            // writes its package in full.
            CameraEndTripInjector.injectCameraViewModel(activity, viewModel(activity, app.tripsummary.CameraViewModel.class));
        }

        @Override
        public void inject(ReviewPhotoEndTrip activity) {
            injectBaseGobikeActivity(activity);
            ReviewPhotoInjector.injectViewModel(activity, viewModel(activity, TripPhotoViewModel.class));
        }

        @Override
        public void inject(ZalreToActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, ZalreToViewModel.class);
        }

        @Override
        public void inject(VaimooCameraActivity activity) {
            injectBaseGobikeActivity(activity);
            CameraActivityBinder.bind(activity, viewModel(activity, app.camera.CameraViewModel.class));
        }

        @Override
        public void inject(MyDalsaTroActivity activity) {
            injectBaseGobikeActivity(activity);
            // The NFC card list screen takes CirculateViewModel through its injectMembers helper.
            MyDalsaTroActivityInjector.injectMembers(activity, viewModel(activity, CirculateViewModel.class));
        }

        @Override
        public void inject(NfcCardDetailsActivity activity) {
            injectBaseGobikeActivity(activity);
            NfcCardDetailsActivityInjector.injectMembers(activity, viewModel(activity, NfcCardDetailsViewModel.class));
        }

        @Override
        public void inject(NFCReaderActivity activity) {
            injectBaseGobikeActivity(activity);
            NfcReaderActivityBinder.injectViewModel(activity, viewModel(activity, NfcReaderViewModel.class));
        }

        @Override
        public void inject(NFCReaderTutorialActivity activity) {
            injectBaseGobikeActivity(activity);
            // The tutorial gets the shared AuthRepository through this binder, and the flag store
            // is set just after. No view model is requested from the store.
            NfcTutorialActivityBinder.injectViewModel(activity, authRepositoryProvider.get());
            activity.appPrefs = flagStoreProvider.get();
        }

        @Override
        public void inject(OnboardingSafetyActivity activity) {
            injectBaseGobikeActivity(activity);
            OnboardingSafetyFieldInjector.injectViewModel(activity, viewModel(activity, GeofenceViewModel.class));
            activity.appPrefs = flagStoreProvider.get();
        }

        // Area: profile
        @Override
        public void inject(AcceptTermsActivity activity) {
            injectBaseGobikeActivity(activity);
            AcceptTermsInjector.setAuthManager(activity, authManagerProvider.get());
            // This calls the module directly instead of going through
            // tcAndPpLinksRepositoryProvider, so the singleton wrapper does not apply to the value
            // this screen gets.
            AcceptTermsInjector.setNavigator(activity, serviceModule.provideTcAndPpLinksRepository(tenantSettingsProvider.get()));
        }

        @Override
        public void inject(PrivacyPageActivity activity) {
            injectBaseGobikeActivity(activity);
            PrivacyPageInjector.injectPresenter(activity, viewModel(activity, DataSharingViewModel.class));
        }
    
        // Area: trip
        @Override
        public void inject(VehicleInteractionActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.appPrefs = flagStoreProvider.get();
            VehicleInteractionBinder.bindRideViewModel(activity, viewModel(activity, RideActionViewModel.class));
        }

        @Override
        public void inject(VehicleTutorialActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.appPrefs = flagStoreProvider.get();
            // Written out in full because the imported ViewModelInjector is the map-base one from
            // dk.privifen.mobile.ui.
            app.ride.ViewModelInjector.injectViewModel(activity, viewModel(activity, TripViewModel.class));
            VehicleTutorialBinder.bindLocationManager(activity, locationFetcherProvider.get());
            // The tutorial also gets the shared location fetcher and bike repository directly,
            // besides its TripViewModel.
            VehicleTutorialBinder.bindBikeRepository(activity, bikeRepositoryProvider.get());
        }

        @Override
        public void inject(FeedbackActivity activity) {
            injectBaseGobikeActivity(activity);
            FeedbackActivityHelper.setViewModel(activity, viewModel(activity, FeedbackViewModel.class));
        }

        @Override
        public void inject(BookingsActivity activity) {
            injectBaseGobikeActivity(activity);
            // The bookings screen takes BookingDetailViewModel through BookingsActivityInjector.
            BookingsActivityInjector.injectViewModel(activity, viewModel(activity, BookingDetailViewModel.class));
        }
        // Area: products
        @Override
        public void inject(ProductDetailsActivity activity) {
            injectBaseGobikeActivity(activity);
            // ProductsViewModel is also asked for by ProductConfirmationActivity, but that is a
            // different activity and store, so it gets a separate instance.
            ProductDetailsInjector.injectViewModel(activity, viewModel(activity, ProductsViewModel.class));
            ProductDetailsInjector.injectAuthRepository(activity, authRepositoryProvider.get());
        }

        @Override
        public void inject(PriceListsActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, PriceListViewModel.class);
        }

        @Override
        public void inject(ProductConfirmationActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewPurchaseModel = viewModel(activity, ProductsViewModel.class);
            // Two different classes, so the store holds two separate models for this activity; the
            // auth repository is the shared singleton.
            activity.viewModel = viewModel(activity, app.subscription.PaymentViewModel.class);
            activity.authRepository = authRepositoryProvider.get();
        }

        @Override
        public void inject(CouponCodeActivity activity) {
            injectBaseGobikeActivity(activity);
            CouponCodeActivityInjector.injectViewModel(activity, viewModel(activity, CouponSubmitViewModel.class));
        }

        @Override
        public void inject(EndTripActivity activity) {
            injectBaseGobikeActivity(activity);
            // TripPresenter is passed to viewModel, whose bound requires a ViewModel subclass.
            // TripActivity requests the same class from its own store.
            EndTripActivityInjector.bindViewModel(activity, viewModel(activity, TripPresenter.class));
        }
        // Area: products2
        @Override
        public void inject(ProductsActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, SubscriptionViewModel.class);
        }
    
        // Area: profile2
        @Override
        public void inject(ChangePhoneActivity activity) {
            injectBaseGobikeActivity(activity);
            ChangePhoneActivityInjector.injectProfileManager(activity, profileRepositoryProvider.get());
            // The form error binder comes from this screen's module, while the profile repository
            // is shared.
            ChangePhoneActivityInjector.injectResponseErrorManager(activity, screenModule.provideFormErrorBinder());
            ChangePhoneActivityInjector.injectViewModel(activity, viewModel(activity, PhoneChangeViewModel.class));
        }

        @Override
        public void inject(PhoneNumberValidationCodeActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, PhoneNumberValidationViewModel.class);
        }

        @Override
        public void inject(MyProfileActivity activity) {
            injectBaseGobikeActivity(activity);
            MyProfileInjector.setProfileManager(activity, profileRepositoryProvider.get());
            // My-profile gets the shared profile repository and WalletViewModel from its own
            // store.
            MyProfileInjector.setViewModel(activity, viewModel(activity, WalletViewModel.class));
        }

        @Override
        public void inject(RecapCouponCodeActivity activity) {
            injectBaseGobikeActivity(activity);
            RecapCouponCodeBinder.bind(activity, viewModel(activity, RecapCouponCodeViewModel.class));
        }

        @Override
        public void inject(AdditionalInfoCouponActivity activity) {
            injectBaseGobikeActivity(activity);
            AdditionalInfoCouponInjector.injectViewModel(activity, viewModel(activity, QuestionFlowViewModel.class));
        }

        @Override
        public void inject(UploadImageCouponActivity activity) {
            injectBaseGobikeActivity(activity);
            UploadImageInjector.injectViewModel(activity, viewModel(activity, IssuePhotoPicker.class));
        }

        @Override
        public void inject(dk.privifen.mobile.feature.discountcode.SelectIssuerActivity activity) {
            injectBaseGobikeActivity(activity);
            // Both coupon classes are written in full; the view model is looked up in this
            // activity's store like the others.
            app.coupon.SelectIssuerViewModelInjector.injectViewModel(activity, viewModel(activity, app.coupon.IssuerListViewModel.class));
        }

        @Override
        public void inject(dk.privifen.mobile.feature.discountcode.RedeemRecommendCouponActivity activity) {
            injectBaseGobikeActivity(activity);
            app.coupon.RedeemCouponViewModelInjector.injectViewModel(activity, viewModel(activity, app.coupon.RecommendedCouponViewModel.class));
        }

        @Override
        public void inject(dk.privifen.mobile.feature.profile.RequestStudentMembershipActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, app.cyvavo.CyvaVoViewModel.class);
        }

        // Area: card step
        @Override
        public void inject(AddCreditCardActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.viewModel = viewModel(activity, AddCreditCardViewModel.class);
        }
        // Area: hub
        @Override
        public void inject(Vehicle7HubActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.appPrefs = flagStoreProvider.get();
            // The hub screens use the same app.ride injector and TripViewModel as
            // VehicleTutorialActivity, each from its own activity's store.
            app.ride.ViewModelInjector.injectViewModel(activity, viewModel(activity, TripViewModel.class));
        }

        @Override
        public void inject(Vehicle7HubTutorialActivity activity) {
            injectBaseGobikeActivity(activity);
            activity.appPrefs = flagStoreProvider.get();
            app.ride.ViewModelInjector.injectViewModel(activity, viewModel(activity, TripViewModel.class));
        }

        // Area: trip5
        @Override
        public void inject(dk.privifen.mobile.feature.trip.TripActivity activity) {
            injectMapBase(activity);
            // TripActivity has the map-base fields from injectMapBase, then gets the auth
            // repository, bike repository and localization cache through TripActivityInjector.
            app.trip.TripActivityInjector.bindOverlayController(activity, authRepositoryProvider.get());
            app.trip.TripActivityInjector.bindMapController(activity, bikeRepositoryProvider.get());
            app.trip.TripActivityInjector.bindLocationSource(activity, localizationCacheProvider.get());
            // The notificationRepository field is given the shared app.bike TripRepository, the
            // same one every other screen receives through injectBaseGobikeActivity.
            activity.notificationRepository = tripRepositoryProvider.get();
            // The view model is requested last, after all the repository fields have been written.
            app.trip.TripActivityInjector.bindTripViewModel(activity, viewModel(activity, TripPresenter.class));
        }
    }
}
