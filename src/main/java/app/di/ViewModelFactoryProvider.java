/*
 * Supplies the androidx ViewModelProvider.Factory used to build this app's view models.
 * createViewModelFactory packs 27 shared dependencies into a ViewModelFactory. Its create method
 * tests the requested class against a fixed chain of isAssignableFrom checks and builds the first
 * match, passing only the fields that class's constructor takes. Every view model made by one
 * factory therefore shares the same dependency instances, and a class absent from the chain ends
 * in IllegalArgumentException.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.about.AboutViewModel;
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
import app.booking2.BookingDetailViewModel;
import app.booking2.ExpirationStore;
import app.camera.CameraViewModel;
import app.core.AppConfig;
import app.coupon.CouponSubmitViewModel;
import app.coupon.IssuePhotoPicker;
import app.coupon.IssuerListViewModel;
import app.coupon.QuestionFlowViewModel;
import app.coupon.RecapCouponCodeViewModel;
import app.coupon.RecommendedCouponViewModel;
import app.data.CouponService;
import app.data.NfcCardReader;
import app.deleteaccount.DeleteAccountViewModel;
import app.deleteaccount.DeleteReasonViewModel;
import app.feedback.FeedbackViewModel;
import app.login.MailLoginViewModel;
import app.login.PinCodeLoginViewModel;
import app.brinevio.BrineVioViewModel;
import app.network.ApiClient;
import app.network.RestCallFactory;
import app.nfc3.NfcReaderViewModel;
import app.onboarding.GeofenceViewModel;
import app.onboarding2.FlagStore;
import app.payments.filter.PaymentsFilterViewModel;
import app.profile.AddressViewModel;
import app.profile.BirthDateViewModel;
import app.profile.DataSharingViewModel;
import app.profile.PhoneChangeViewModel;
import app.profile.ProfileNameViewModel;
import app.profile.ProfileRepository;
import app.profile.ProfileStateViewModel;
import app.profile.WalletViewModel;
import app.ride.RideActionViewModel;
import app.ride.RideViewModelFactory;
import app.ride.TripViewModel;
import app.scanner.ScannerViewModel;
import email.EmailViewModel;
import qr.EnterValidationViewModel;
import app.cyvavo.CyvaVoViewModel;
import app.subscription.PaymentViewModel;
import app.subscription.SubscriptionService;
import app.subscription.SubscriptionViewModel;
import app.trip.TripPresenter;
import app.trip.TripStore;
import app.trip.state.LockStateTracker;
import app.tripsummary.TripDetailsViewModel;
import app.tripsummary.TripPhotoViewModel;
import app.tripsummary.TripsListViewModel;
import app.web.WebViewModel;
import dk.privifen.mobile.feature.end_trip_photo.ZalreToViewModel;
import dk.privifen.mobile.feature.login.LoginViewModel;
import dk.privifen.mobile.feature.login.LoginViewModelImpl;
import dk.privifen.mobile.feature.payment.CreditViewModel;
import dk.privifen.mobile.feature.payment.PaymentDetailsViewModel;
import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.feature.products.PriceListViewModel;
import dk.privifen.mobile.feature.products.ProductsViewModel;
import dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import dk.privifen.mobile.ui.BaseViewModel;
import geofence.GeoFenceViewModel;
import location.LocationFetcher;
import app.nfc.NfcCardRepository;
import dalsatro.ui.CirculateViewModel;
import dalsatro.ui.NfcCardDetailsViewModel;
import payment.flow.AddCreditCardViewModel;
import payment.flow.PaymentsListViewModel;
import report.ReportIssueViewModel;

/**
 * Holds no state of its own; every call to createViewModelFactory yields a fresh ViewModelFactory,
 * so two calls never share a factory even when handed the same dependencies.
 */
public final class ViewModelFactoryProvider {

    /**
     * Takes the 27 dependencies that any supported view model may need and passes them straight to
     * the ViewModelFactory constructor; nothing is checked for null here, so a null is stored as
     * is and later handed to whichever view models take that field.
     */
    public ViewModelFactory createViewModelFactory(
            TripRepository tripRepository,
            BikeRepository bikeRepository,
            TcAndPpLinksRepository tcAndPpRepository,
            AuthRepository authRepository,
            GeofenceRepository geoFenceRepository,
            GeofenceManager geofenceManager,
            AuthManager authManager,
            ProfileRepository profileManager,
            SubscriptionService productsRepository,
            LocationFetcher locationManager,
            app.core.TripRepository restoreStateManager,
            AppConfig config,
            PaymentManager paymentManager,
            DockStationRepository dockStationFirestoreRepository,
            BookingManager bookingRepository, RestCallFactory callFactory, ExpirationStore bookingStorage, FlagStore appStorage, AnalyticsTracker analytics, StripePaymentRepository stripeRepository, TripStore tripStorage, LockStateTracker lockUnlockAnalyticsSupervisor, ApiClient uploadFactory, NfcCardRepository nfcCardRepository, NfcCardReader nfcReaderService, TenantSettings settingsRepository, CouponService couponService) {
        // The constructor's parameter order differs from this method's: callFactory is fourteenth
        // there but sixteenth here, just after bookingRepository, so this call moves it ahead of
        // dockStationFirestoreRepository. When adding a dependency, match each argument by name
        // rather than by position.
        return new ViewModelFactory(tripRepository, bikeRepository, tcAndPpRepository, authRepository, geoFenceRepository, geofenceManager, authManager, profileManager, productsRepository, locationManager, restoreStateManager, config, paymentManager, callFactory, dockStationFirestoreRepository, bookingRepository, bookingStorage, appStorage, analytics, stripeRepository, tripStorage, lockUnlockAnalyticsSupervisor, uploadFactory, nfcCardRepository, nfcReaderService, settingsRepository, couponService);
    }

    /**
     * Implements ViewModelProvider.Factory, which androidx's ViewModelProvider calls when its
     * store holds no instance of the requested class; this factory builds a new object on every
     * create call and leaves keeping it to that caller.
     */
    public static final class ViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
        /**
         * All 27 dependencies are final and assigned once in the constructor, so one factory hands
         * the same instances to every view model it builds; for example, all view models from one
         * factory share a single authRepository.
         */
        private final TripRepository tripRepository;
        private final BikeRepository bikeRepository;
        private final TcAndPpLinksRepository tcAndPpRepository;
        private final AuthRepository authRepository;
        private final GeofenceRepository geoFenceRepository;
        private final GeofenceManager geofenceManager;
        private final AuthManager authManager;
        private final ProfileRepository profileManager;
        private final SubscriptionService productsRepository;
        private final LocationFetcher locationManager;
        /**
         * A different type from tripRepository above: this one is app.core.TripRepository, while
         * tripRepository is app.bike.TripRepository, and only the TripPresenter branch reads it.
         */
        private final app.core.TripRepository restoreStateManager;
        private final AppConfig config;
        private final PaymentManager paymentManager;
        private final RestCallFactory callFactory;
        private final DockStationRepository dockStationFirestoreRepository;
        private final BookingManager bookingRepository;
        private final ExpirationStore bookingStorage;
        private final FlagStore appStorage;
        private final AnalyticsTracker analytics;
        private final StripePaymentRepository stripeRepository;
        private final TripStore tripStorage;
        private final LockStateTracker lockUnlockAnalyticsSupervisor;
        private final ApiClient uploadFactory;
        private final NfcCardRepository nfcCardRepository;
        private final NfcCardReader nfcReaderService;
        private final TenantSettings settingsRepository;
        private final CouponService couponService;

        /**
         * Only copies each argument reference into its field, with no checks, so the dependencies
         * stay shared with whoever passed them in.
         */
        public ViewModelFactory(TripRepository tripRepository, BikeRepository bikeRepository, TcAndPpLinksRepository tcAndPpRepository, AuthRepository authRepository, GeofenceRepository geoFenceRepository, GeofenceManager geofenceManager, AuthManager authManager, ProfileRepository profileManager, SubscriptionService productsRepository, LocationFetcher locationManager, app.core.TripRepository restoreStateManager, AppConfig config, PaymentManager paymentManager, RestCallFactory callFactory, DockStationRepository dockStationFirestoreRepository, BookingManager bookingRepository, ExpirationStore bookingStorage, FlagStore appStorage, AnalyticsTracker analytics, StripePaymentRepository stripeRepository, TripStore tripStorage, LockStateTracker lockUnlockAnalyticsSupervisor, ApiClient uploadFactory, NfcCardRepository nfcCardRepository, NfcCardReader nfcReaderService, TenantSettings settingsRepository, CouponService couponService) {
            this.tripRepository = tripRepository;
            this.bikeRepository = bikeRepository;
            this.tcAndPpRepository = tcAndPpRepository;
            this.authRepository = authRepository;
            this.geoFenceRepository = geoFenceRepository;
            this.geofenceManager = geofenceManager;
            this.authManager = authManager;
            this.profileManager = profileManager;
            this.productsRepository = productsRepository;
            this.locationManager = locationManager;
            this.restoreStateManager = restoreStateManager;
            this.config = config;
            this.paymentManager = paymentManager;
            this.callFactory = callFactory;
            this.dockStationFirestoreRepository = dockStationFirestoreRepository;
            this.bookingRepository = bookingRepository;
            this.bookingStorage = bookingStorage;
            this.appStorage = appStorage;
            this.analytics = analytics;
            this.stripeRepository = stripeRepository;
            this.tripStorage = tripStorage;
            this.lockUnlockAnalyticsSupervisor = lockUnlockAnalyticsSupervisor;
            this.uploadFactory = uploadFactory;
            this.nfcCardRepository = nfcCardRepository;
            this.nfcReaderService = nfcReaderService;
            this.settingsRepository = settingsRepository;
            this.couponService = couponService;
        }

        /**
         * Resolves modelClass by testing it against each supported class in turn and building the
         * first match from the factory's fields; every call creates a new instance, and a class
         * that matches no branch ends in IllegalArgumentException rather than a null result.
         */
        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Declared without a value: every branch below either assigns it or throws, which is
            // what lets the compiler accept the return; a new branch that forgot to assign would
            // fail to compile.
            BaseViewModel baseViewModel;
            // isAssignableFrom is true when modelClass is the tested class or one of its
            // supertypes, so the first matching branch wins and order matters: asking for
            // BaseViewModel.class, a supertype of every class built here, would return a
            // LoginViewModel from this first test. A request for a listed class can only be caught
            // earlier by a branch for one of its subclasses.
            if (modelClass.isAssignableFrom(LoginViewModel.class)) {
                // LoginViewModel and the next five classes through EmailViewModel receive the
                // identical list authManager, bikeRepository, productsRepository,
                // dockStationFirestoreRepository, config, settingsRepository; each branch spells
                // it out separately, so a change to one constructor touches only its own line.
                baseViewModel = new LoginViewModel(this.authManager, this.bikeRepository, this.productsRepository, this.dockStationFirestoreRepository, this.config, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(LoginViewModelImpl.class)) {
                baseViewModel = new LoginViewModelImpl(this.authManager, this.bikeRepository, this.productsRepository, this.dockStationFirestoreRepository, this.config, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(MailLoginViewModel.class)) {
                baseViewModel = new MailLoginViewModel(this.authManager, this.bikeRepository, this.productsRepository, this.dockStationFirestoreRepository, this.config, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(PinCodeLoginViewModel.class)) {
                baseViewModel = new PinCodeLoginViewModel(this.authManager, this.bikeRepository, this.productsRepository, this.dockStationFirestoreRepository, this.config, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(EnterValidationViewModel.class)) {
                baseViewModel = new EnterValidationViewModel(this.authManager, this.bikeRepository, this.productsRepository, this.dockStationFirestoreRepository, this.config, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(EmailViewModel.class)) {
                baseViewModel = new EmailViewModel(this.authManager, this.bikeRepository, this.productsRepository, this.dockStationFirestoreRepository, this.config, this.settingsRepository);
            }  else if (modelClass.isAssignableFrom(TripPresenter.class)) {
                // TripPresenter takes the longest argument list here, eighteen values, including
                // bookingStorage and appStorage; the same dockStationFirestoreRepository instance
                // fills both the sixth and the last position.
                baseViewModel = new TripPresenter(this.bikeRepository, this.authRepository, this.bookingRepository, this.bookingStorage, this.appStorage, this.dockStationFirestoreRepository, this.geoFenceRepository, this.geofenceManager, this.locationManager, this.productsRepository, this.config, this.nfcCardRepository, this.settingsRepository, this.callFactory, this.lockUnlockAnalyticsSupervisor, this.restoreStateManager, this.tripStorage, this.dockStationFirestoreRepository);
            } else if (modelClass.isAssignableFrom(TripsListViewModel.class)) {
                // Reads trips through tripRepository alone, the app.bike type;
                // TripDetailsViewModel further down is built the same way.
                baseViewModel = new TripsListViewModel(this.tripRepository);
            } else if (modelClass.isAssignableFrom(PaymentsListViewModel.class)) {
                baseViewModel = new PaymentsListViewModel(this.paymentManager);
            } else if (modelClass.isAssignableFrom(BrineVioViewModel.class)) {
                // Gets couponService as well as the booking and geofence dependencies. Keep this
                // list in step with the BrineVioViewModel constructor.
                baseViewModel = new BrineVioViewModel(this.dockStationFirestoreRepository, this.geoFenceRepository, this.locationManager, this.bookingRepository, this.bookingStorage, this.config, this.geofenceManager, this.authManager, this.paymentManager, this.authRepository, this.productsRepository, this.bikeRepository, this.settingsRepository, this.couponService);
            } else if (modelClass.isAssignableFrom(SubscriptionViewModel.class)) {
                // couponService goes to just three classes: this one, BrineVioViewModel above and
                // RecommendedCouponViewModel; in each it is the final argument.
                baseViewModel = new SubscriptionViewModel(this.productsRepository, this.bikeRepository, this.geoFenceRepository, this.callFactory, this.authManager, this.authRepository, this.couponService);
            } else if (modelClass.isAssignableFrom(ProductsViewModel.class)) {
                baseViewModel = new ProductsViewModel(this.productsRepository, this.geoFenceRepository, this.settingsRepository, this.authRepository);
            } else if (modelClass.isAssignableFrom(WalletViewModel.class)) {
                // WalletViewModel is the only class given tcAndPpRepository.
                baseViewModel = new WalletViewModel(this.paymentManager, this.authManager, this.bikeRepository, this.callFactory, this.productsRepository, this.tcAndPpRepository, this.config, this.profileManager);
            } else if (modelClass.isAssignableFrom(ProfileNameViewModel.class)) {
                // ProfileNameViewModel, AddressViewModel and BirthDateViewModel all take
                // profileManager followed by authRepository.
                baseViewModel = new ProfileNameViewModel(this.profileManager, this.authRepository);
            } else if (modelClass.isAssignableFrom(AddressViewModel.class)) {
                baseViewModel = new AddressViewModel(this.profileManager, this.authRepository);
            } else if (modelClass.isAssignableFrom(WebViewModel.class)) {
                // Classes built with no arguments, such as this one, still need a branch of their
                // own, since the chain has no generic fallback that could construct them.
                baseViewModel = new WebViewModel();
            } else if (modelClass.isAssignableFrom(PaymentViewModel.class)) {
                // Two classes share the simple name PaymentViewModel: this imported one, from
                // app.subscription, also gets authManager, while the
                // dk.privifen.mobile.feature.payment variant further down is named in full and
                // gets only paymentManager and authRepository.
                baseViewModel = new PaymentViewModel(this.paymentManager, this.authRepository, this.authManager);
            } else if (modelClass.isAssignableFrom(PaymentDetailsViewModel.class)) {
                baseViewModel = new PaymentDetailsViewModel(this.paymentManager, this.authRepository);
            } else if (modelClass.isAssignableFrom(ProfileStateViewModel.class)) {
                baseViewModel = new ProfileStateViewModel(this.profileManager);
            } else if (modelClass.isAssignableFrom(ScannerViewModel.class)) {
                baseViewModel = new ScannerViewModel(this.bikeRepository, this.productsRepository, this.authRepository, this.locationManager, this.bookingRepository, this.config, this.dockStationFirestoreRepository, this.settingsRepository, this.geoFenceRepository);
            } else if (modelClass.isAssignableFrom(RideViewModelFactory.class)) {
                // RideViewModelFactory is built here like any other entry and receives exactly the
                // same nine arguments, in the same order, as TripViewModel further down, so a
                // change to that shared list means editing both lines.
                baseViewModel = new RideViewModelFactory(this.bikeRepository, this.authManager, this.config, this.tripStorage, this.authRepository, this.lockUnlockAnalyticsSupervisor, this.locationManager, this.settingsRepository, this.geoFenceRepository);
            } else if (modelClass.isAssignableFrom(RideActionViewModel.class)) {
                baseViewModel = new RideActionViewModel(this.bikeRepository, this.authManager, this.config);
            } else if (modelClass.isAssignableFrom(ReportIssueViewModel.class)) {
                // ReportIssueViewModel is the only class given uploadFactory or analytics, so
                // those two fields matter only to this branch.
                baseViewModel = new ReportIssueViewModel(this.callFactory, this.uploadFactory, this.locationManager, this.analytics, this.bikeRepository, this.dockStationFirestoreRepository, this.authRepository, this.geoFenceRepository, this.config);
            } else if (modelClass.isAssignableFrom(BirthDateViewModel.class)) {
                baseViewModel = new BirthDateViewModel(this.profileManager, this.authRepository);
            } else if (modelClass.isAssignableFrom(app.tripsummary.CameraViewModel.class)) {
                // Two CameraViewModel classes exist: this one is named in full as
                // app.tripsummary.CameraViewModel, while the imported app.camera.CameraViewModel
                // has its own branch near the end; both get only config.
                baseViewModel = new app.tripsummary.CameraViewModel(this.config);
            } else if (modelClass.isAssignableFrom(TripPhotoViewModel.class)) {
                baseViewModel = new TripPhotoViewModel(this.bikeRepository, this.authRepository);
            } else if (modelClass.isAssignableFrom(CreditViewModel.class)) {
                baseViewModel = new CreditViewModel(this.paymentManager, this.callFactory, this.config, this.authRepository);
            } else if (modelClass.isAssignableFrom(dk.privifen.mobile.feature.payment.PaymentViewModel.class)) {
                baseViewModel = new dk.privifen.mobile.feature.payment.PaymentViewModel(this.paymentManager, this.authRepository);
            } else if (modelClass.isAssignableFrom(CirculateViewModel.class)) {
                // This branch and the next two all take nfcCardRepository; CirculateViewModel also
                // gets authRepository and appStorage.
                baseViewModel = new CirculateViewModel(this.nfcCardRepository, this.authRepository, this.appStorage);
            } else if (modelClass.isAssignableFrom(NfcCardDetailsViewModel.class)) {
                baseViewModel = new NfcCardDetailsViewModel(this.nfcCardRepository);
            } else if (modelClass.isAssignableFrom(NfcReaderViewModel.class)) {
                // The only branch that passes nfcReaderService.
                baseViewModel = new NfcReaderViewModel(this.nfcCardRepository, this.nfcReaderService);
            } else if (modelClass.isAssignableFrom(PaymentsFilterViewModel.class)) {
                baseViewModel = new PaymentsFilterViewModel();
            } else if (modelClass.isAssignableFrom(CouponSubmitViewModel.class)) {
                // CouponSubmitViewModel and RecapCouponCodeViewModel below take the identical
                // six-argument list in the same order.
                baseViewModel = new CouponSubmitViewModel(this.callFactory, this.authRepository, this.bikeRepository, this.config, this.geoFenceRepository, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(PhoneChangeViewModel.class)) {
                baseViewModel = new PhoneChangeViewModel(this.authRepository);
            } else if (modelClass.isAssignableFrom(PhoneNumberValidationViewModel.class)) {
                baseViewModel = new PhoneNumberValidationViewModel(this.profileManager, this.geoFenceRepository, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(TripDetailsViewModel.class)) {
                baseViewModel = new TripDetailsViewModel(this.tripRepository);
            } else if (modelClass.isAssignableFrom(BookingDetailViewModel.class)) {
                // BookingDetailViewModel needs only bookingRepository, without the bookingStorage
                // that TripPresenter and BrineVioViewModel also receive.
                baseViewModel = new BookingDetailViewModel(this.bookingRepository);
            } else if (modelClass.isAssignableFrom(DeleteReasonViewModel.class)) {
                baseViewModel = new DeleteReasonViewModel();
            } else if (modelClass.isAssignableFrom(DeleteAccountViewModel.class)) {
                baseViewModel = new DeleteAccountViewModel(this.authManager, this.geoFenceRepository, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(IssuerListViewModel.class)) {
                baseViewModel = new IssuerListViewModel(this.callFactory, this.authRepository, this.authManager);
            } else if (modelClass.isAssignableFrom(IssuePhotoPicker.class)) {
                baseViewModel = new IssuePhotoPicker();
            } else if (modelClass.isAssignableFrom(TripViewModel.class)) {
                // lockUnlockAnalyticsSupervisor goes only to this class, RideViewModelFactory and
                // TripPresenter.
                baseViewModel = new TripViewModel(this.bikeRepository, this.authManager, this.config, this.tripStorage, this.authRepository, this.lockUnlockAnalyticsSupervisor, this.locationManager, this.settingsRepository, this.geoFenceRepository);
            } else if (modelClass.isAssignableFrom(QuestionFlowViewModel.class)) {
                baseViewModel = new QuestionFlowViewModel();
            } else if (modelClass.isAssignableFrom(RecapCouponCodeViewModel.class)) {
                baseViewModel = new RecapCouponCodeViewModel(this.callFactory, this.authRepository, this.bikeRepository, this.config, this.geoFenceRepository, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(FeedbackViewModel.class)) {
                baseViewModel = new FeedbackViewModel(this.callFactory, this.geoFenceRepository, this.tripStorage);
            } else if (modelClass.isAssignableFrom(ZalreToViewModel.class)) {
                baseViewModel = new ZalreToViewModel(this.bikeRepository, this.authRepository, this.geoFenceRepository, this.locationManager, this.callFactory, this.config, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(AboutViewModel.class)) {
                baseViewModel = new AboutViewModel(this.geoFenceRepository);
            } else if (modelClass.isAssignableFrom(GeoFenceViewModel.class)) {
                baseViewModel = new GeoFenceViewModel(this.geoFenceRepository, this.settingsRepository);
            } else if (modelClass.isAssignableFrom(CyvaVoViewModel.class)) {
                baseViewModel = new CyvaVoViewModel(this.callFactory,this.bikeRepository,this.authRepository,this.config);
            }else if (modelClass.isAssignableFrom(GeofenceViewModel.class)) {
                // authRepository and settingsRepository are written here without the this. prefix,
                // as are couponService and config in later branches; they still refer to the same
                // fields.
                baseViewModel = new GeofenceViewModel(this.geoFenceRepository,authRepository,settingsRepository);
            } else if (modelClass.isAssignableFrom(PriceListViewModel.class)) {
               baseViewModel = new PriceListViewModel();
            } else if (modelClass.isAssignableFrom(RecommendedCouponViewModel.class)) {
                baseViewModel = new RecommendedCouponViewModel(this.callFactory,this.geoFenceRepository, couponService);
            } else if (modelClass.isAssignableFrom(CameraViewModel.class)) {
                baseViewModel = new CameraViewModel(config);
            } else if (modelClass.isAssignableFrom(AddCreditCardViewModel.class)) {
                baseViewModel = new AddCreditCardViewModel(this.paymentManager,this.authManager);
            } else if (modelClass.isAssignableFrom(DataSharingViewModel.class)) {
                baseViewModel = new DataSharingViewModel(this.authManager, this.settingsRepository, authRepository);
            } else {
                // Reached only when no branch matched; the message appends modelClass through
                // string concatenation, so an unlisted class Foo yields Unknown ViewModel class:
                // class followed by Foo's full name. Adding a view model means adding a branch
                // above.
                throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass);
            }
            // Unchecked, since T is erased; it holds because the chosen branch built modelClass
            // itself or a subclass of it, as that branch's isAssignableFrom test guaranteed.
            return (T) baseViewModel;
        }
    }
}
