/*
 * Resolves activity-scoped ViewModels. Each method takes an activity and a ViewModelFactory and
 * asks androidx lifecycle for the object of one class kept in that activity's ViewModelStore. The
 * factory is used only when the store has no object for that class yet, so later calls on the same
 * activity return the one made first. Provider classes in this package, such as the wrappers
 * around provideCreditViewModel and provideEncoderViewModel, call these methods from get(). Most
 * methods go through ViewModelProviders.of, and three build a ViewModelProvider directly, which
 * reaches the same store.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import app.about.AboutViewModel;
import app.booking2.BookingDetailViewModel;
import app.camera.CameraViewModel;
import app.coupon.CouponSubmitViewModel;
import app.coupon.IssuePhotoPicker;
import app.coupon.IssuerListViewModel;
import app.coupon.QuestionFlowViewModel;
import app.coupon.RecapCouponCodeViewModel;
import app.coupon.RecommendedCouponViewModel;
import app.deleteaccount.DeleteAccountViewModel;
import app.deleteaccount.DeleteReasonViewModel;
import app.feedback.FeedbackViewModel;
import app.login.MailLoginViewModel;
import app.login.PinCodeLoginViewModel;
import app.brinevio.BrineVioViewModel;
import app.nfc3.NfcReaderViewModel;
import app.onboarding.GeofenceViewModel;
import app.payments.filter.PaymentsFilterViewModel;
import app.profile.AddressViewModel;
import app.profile.BirthDateViewModel;
import app.profile.DataSharingViewModel;
import app.profile.PhoneChangeViewModel;
import app.profile.ProfileNameViewModel;
import app.profile.WalletViewModel;
import email.EmailViewModel;
import qr.EnterValidationViewModel;
import app.ride.RideActionViewModel;
import app.ride.TripViewModel;
import app.scanner.ScannerViewModel;
import app.cyvavo.CyvaVoViewModel;
import app.subscription.PaymentViewModel;
import app.subscription.SubscriptionViewModel;
import app.trip.TripPresenter;
import app.tripsummary.TripDetailsViewModel;
import app.tripsummary.TripPhotoViewModel;
import app.tripsummary.TripSummaryViewModel;
import app.tripsummary.TripsListViewModel;
import app.web.WebViewModel;
import dk.privifen.mobile.feature.end_trip_photo.ZalreToViewModel;
import dk.privifen.mobile.feature.login.LoginViewModelImpl;
import dk.privifen.mobile.feature.payment.CreditViewModel;
import dk.privifen.mobile.feature.payment.PaymentDetailsViewModel;
import dk.privifen.mobile.feature.products.PriceListViewModel;
import dk.privifen.mobile.feature.products.ProductsViewModel;
import dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import geofence.GeoFenceViewModel;
import dalsatro.ui.CirculateViewModel;
import dalsatro.ui.NfcCardDetailsViewModel;
import payment.flow.AddCreditCardViewModel;
import payment.flow.PaymentsListViewModel;
import report.ReportIssueViewModel;

/**
 * There are no fields, so one module instance can serve any number of activities: all ViewModel
 * state lives in each activity's ViewModelStore. Every method is final and takes the same two
 * arguments.
 */
public final class ViewModelModule {
    /**
     * Called by SessionViewModelProvider.get(). The store key comes from PaymentsListViewModel's
     * canonical name, so every caller on one activity shares the same object.
     */
    public final PaymentsListViewModel providePaymentsListViewModel(BaseGobikeActivity activity,
                                                           ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(PaymentsListViewModel.class);
    }

    /**
     * PhoneNumberValidationViewModel lives as long as the activity's ViewModelStore. It survives a
     * configuration change and is cleared only when the activity finishes for good.
     */
    public final PhoneNumberValidationViewModel providePhoneNumberValidationViewModel(BaseGobikeActivity activity,
                                                           ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(PhoneNumberValidationViewModel.class);
    }

    /**
     * Must run only after the activity is attached to its Application. The androidx lookup reads
     * the activity's store and fails with IllegalStateException before that.
     */
    public final PinCodeLoginViewModel providePinCodeLoginViewModel(BaseGobikeActivity activity,
                                                         ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(PinCodeLoginViewModel.class);
    }

    /**
     * The key class is PriceListViewModel, whatever the method name says. ProductsViewModel is
     * fetched on its own by provideProductsScreenViewModel and gets its own stored object.
     */
    public final PriceListViewModel provideProductsViewModel(BaseGobikeActivity activity,
                                                              ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(PriceListViewModel.class);
    }

    /**
     * The factory is asked to create DataSharingViewModel only on the first request for this
     * activity. Later requests return that stored object without calling the factory.
     */
    public final DataSharingViewModel provideDataSharingViewModel(BaseGobikeActivity activity,
                                                                   ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(DataSharingViewModel.class);
    }

    /**
     * Returns app.subscription.PaymentViewModel. The store key uses the canonical name, which
     * includes the package, so it does not clash with the other PaymentViewModel fetched by
     * providePaymentAmountViewModel.
     */
    public final PaymentViewModel provideSubscriptionPaymentViewModel(BaseGobikeActivity activity,
                                                                       ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(PaymentViewModel.class);
    }

    /**
     * Each call builds a new short-lived provider wrapper, but the ProductsViewModel it returns
     * comes from the activity's store, so the wrapper's short life does not matter.
     */
    public final ProductsViewModel provideProductsScreenViewModel(BaseGobikeActivity activity,
                                                                       ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(ProductsViewModel.class);
    }

    /**
     * Two activities each get their own SubscriptionViewModel, because the store belongs to the
     * activity passed in, not to this module.
     */
    public final SubscriptionViewModel provideSubscriptionViewModel(BaseGobikeActivity activity,
                                                                   ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(SubscriptionViewModel.class);
    }

    /**
     * If the factory throws while creating ScannerViewModel, the exception comes out of get() on
     * that first request for the activity.
     */
    public final ScannerViewModel provideScannerViewModel(BaseGobikeActivity activity,
                                                                 ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(ScannerViewModel.class);
    }

    /**
     * Example: the first call on activity A creates object X through the factory. A second call on
     * A, even after a rotation recreates A, returns X, while a call on activity B creates a
     * separate Y.
     */
    public final RecapCouponCodeViewModel provideRecapCouponCodeViewModel(
            BaseGobikeActivity activity,
            ViewModelFactoryProvider.ViewModelFactory factory
    ) {
        return ViewModelProviders.of(activity, factory).get(RecapCouponCodeViewModel.class);
    }

    /**
     * RecommendedCouponViewModel has its own key, so its object is separate from the one returned
     * for RecapCouponCodeViewModel, even in the same activity.
     */
    public final RecommendedCouponViewModel provideRecommendedCouponViewModel(
            BaseGobikeActivity activity,
            ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(RecommendedCouponViewModel.class);
    }

    /**
     * The fully qualified name is needed because app.subscription.PaymentViewModel is already
     * imported. The object returned is the dk.privifen.mobile.feature.payment class, stored under
     * its own key.
     */
    public final dk.privifen.mobile.feature.payment.PaymentViewModel providePaymentAmountViewModel(
            BaseGobikeActivity activity,
            ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(
                dk.privifen.mobile.feature.payment.PaymentViewModel.class
        );
    }

    public final ReportIssueViewModel provideReportIssueViewModel(
            BaseGobikeActivity activity,
            ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(ReportIssueViewModel.class);
    }

    /**
     * The caller does not own the returned object. The activity's ViewModelStore clears it when
     * the activity is finished for good.
     */
    public final CyvaVoViewModel provideCyvaVoViewModel(
            BaseGobikeActivity activity,
            ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(CyvaVoViewModel.class);
    }

    public final TripPhotoViewModel provideTripPhotoViewModel(
            BaseGobikeActivity activity,
            ViewModelFactoryProvider.ViewModelFactory factory) {
        // This is a separate class from ZalreToViewModel, and each gets its own instance per
        // activity.
        return ViewModelProviders.of(activity, factory).get(TripPhotoViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final IssuerListViewModel provideIssuerListViewModel(BaseGobikeActivity activity,
                                                           ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(IssuerListViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final WebViewModel provideWebViewModel(BaseGobikeActivity activity,
                                                 ViewModelFactoryProvider.ViewModelFactory factory) {
        // Calling this again in the same activity does not rebuild WebViewModel; the stored object
        // is returned as is.
        return ViewModelProviders.of(activity, factory).get(WebViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final TripDetailsViewModel provideTripDetailsViewModel(BaseGobikeActivity activity,
                                                                   ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(TripDetailsViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final TripPresenter provideTripPresenter(BaseGobikeActivity activity,
                                                         ViewModelFactoryProvider.ViewModelFactory factory) {
        // ViewModelProvider.get accepts only ViewModel subclasses, so TripPresenter follows the
        // same activity-scoped lifetime as every other type here.
        return ViewModelProviders.of(activity, factory).get(TripPresenter.class);
    }

    /**
     * Provides the ViewModel
     */
    public final TripsListViewModel provideTripsListViewModel(BaseGobikeActivity activity,
                                                            ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(TripsListViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final IssuePhotoPicker provideIssuePhotoPicker(BaseGobikeActivity activity,
                                                           ViewModelFactoryProvider.ViewModelFactory factory) {
        // The same bound on get applies to IssuePhotoPicker, so one picker object lasts across
        // activity recreation within the same store.
        return ViewModelProviders.of(activity, factory).get(IssuePhotoPicker.class);
    }

    /**
     * Provides the ViewModel
     */
    public final CameraViewModel provideCameraViewModel(BaseGobikeActivity activity,
                                                          ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(CameraViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final EmailViewModel provideEmailViewModel(BaseGobikeActivity activity,
                                                        ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(EmailViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final TripViewModel provideTripViewModel(BaseGobikeActivity activity,
                                                   ViewModelFactoryProvider.ViewModelFactory factory) {
        // TripViewModel and RideActionViewModel use separate keys, so fetching one never creates
        // the other.
        return ViewModelProviders.of(activity, factory).get(TripViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final RideActionViewModel provideRideActionViewModel(BaseGobikeActivity activity,
                                                              ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(RideActionViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final CreditViewModel provideCreditViewModel(BaseGobikeActivity activity,
                                                                   ViewModelFactoryProvider.ViewModelFactory factory) {
        // Reached through PaymentProductViewModelProvider.get(), which resolves the activity and
        // the factory from its providers before calling here.
        return ViewModelProviders.of(activity, factory).get(CreditViewModel.class);
    }
    /**
     * Wrapped by ActivityViewModelProvider. AboutViewModel.class, not the method name, decides
     * which stored object comes back.
     */
    public final AboutViewModel provideEncoderViewModel(BaseGobikeActivity activity,
                                                          ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(AboutViewModel.class);
    }
    /**
     * Wrapped by ChargeViewModelProvider; the key class is AddCreditCardViewModel.
     */
    public final AddCreditCardViewModel provideChargeViewModel(
            BaseGobikeActivity activity,
            ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(AddCreditCardViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final QuestionFlowViewModel provideQuestionFlowViewModel(BaseGobikeActivity activity,
                                                               ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(QuestionFlowViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final BookingDetailViewModel provideBookingDetailViewModel(BaseGobikeActivity activity,
                                                                 ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(BookingDetailViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final TripSummaryViewModel provideTripSummaryViewModel(BaseGobikeActivity activity,
                                                                   ViewModelFactoryProvider.ViewModelFactory factory) {
        // TripSummaryViewModel, TripDetailsViewModel and TripPhotoViewModel use separate keys, so
        // each keeps its own object within one activity.
        return ViewModelProviders.of(activity, factory).get(TripSummaryViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final AddressViewModel provideAddressViewModel(BaseGobikeActivity activity,
                                                                ViewModelFactoryProvider.ViewModelFactory factory) {
        // The address, birth date, name and phone change methods each resolve a different class.
        // Each returns its own stored object, and they share nothing through the store.
        return ViewModelProviders.of(activity, factory).get(AddressViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final BirthDateViewModel provideBirthDateViewModel(BaseGobikeActivity activity,
                                                                   ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(BirthDateViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final ProfileNameViewModel provideProfileNameViewModel(BaseGobikeActivity activity,
                                                                ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(ProfileNameViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final PhoneChangeViewModel providePhoneChangeViewModel(BaseGobikeActivity activity,
                                                                ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(PhoneChangeViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final CouponSubmitViewModel provideCouponSubmitViewModel(BaseGobikeActivity activity,
                                                             ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(CouponSubmitViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final DeleteReasonViewModel provideDeleteReasonViewModel(BaseGobikeActivity activity,
                                                             ViewModelFactoryProvider.ViewModelFactory factory) {
        // DeleteReasonViewModel and DeleteAccountViewModel come from the same store when the same
        // activity is passed, but under different keys.
        return ViewModelProviders.of(activity, factory).get(DeleteReasonViewModel.class);
    }

    /**
     * Provides the ViewModel
     */
    public final DeleteAccountViewModel provideDeleteAccountViewModel(BaseGobikeActivity activity,
                                                                ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(DeleteAccountViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final ZalreToViewModel provideZalreToViewModel(BaseGobikeActivity activity,
                                                             ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(ZalreToViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final EnterValidationViewModel provideQrCodeViewModel(BaseGobikeActivity activity,
                                                        ViewModelFactoryProvider.ViewModelFactory factory) {
        // The key class is EnterValidationViewModel, whatever the method is named, and callers
        // receive that type.
        return ViewModelProviders.of(activity, factory).get(EnterValidationViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final FeedbackViewModel provideFeedbackViewModel(BaseGobikeActivity activity,
                                                       ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(FeedbackViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final PaymentsFilterViewModel providePaymentsFilterViewModel(BaseGobikeActivity activity,
                                                              ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(PaymentsFilterViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final GeoFenceViewModel provideGeoFenceViewModel(BaseGobikeActivity activity,
                                                              ViewModelFactoryProvider.ViewModelFactory factory) {
        // geofence.GeoFenceViewModel is a different class from app.onboarding.GeofenceViewModel,
        // which provideOnboardingGeofenceViewModel returns. The keys include the package, so their
        // objects stay apart.
        return ViewModelProviders.of(activity, factory).get(GeoFenceViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final LoginViewModelImpl provideLoginViewModel(BaseGobikeActivity activity,
                                                            ViewModelFactoryProvider.ViewModelFactory factory) {
        // The concrete LoginViewModelImpl class is both the key and the returned type.
        return ViewModelProviders.of(activity, factory).get(LoginViewModelImpl.class);
    }
    /**
     * Provides the ViewModel
     */
    public final MailLoginViewModel provideMailLoginViewModel(BaseGobikeActivity activity,
                                                              ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(MailLoginViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final  BrineVioViewModel provideBrineVioViewModel(BaseGobikeActivity activity,
                                                                         ViewModelFactoryProvider.ViewModelFactory factory) {
        // Builds ViewModelProvider directly, with the activity as its ViewModelStoreOwner. This
        // reaches the same store as ViewModelProviders.of, so an object fetched either way is the
        // same one.
        return new ViewModelProvider(activity, factory).get(BrineVioViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final CirculateViewModel provideCirculateViewModel(BaseGobikeActivity activity,
                                                          ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(CirculateViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final WalletViewModel provideWalletViewModel(BaseGobikeActivity activity,
                                                        ViewModelFactoryProvider.ViewModelFactory factory) {
        // Like provideBrineVioViewModel, this builds the ViewModelProvider directly. The
        // per-activity scope and the create-once rule stay the same.
        return new ViewModelProvider(activity, factory).get(WalletViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final NfcReaderViewModel provideNfcReaderViewModel(BaseGobikeActivity activity,
                                                            ViewModelFactoryProvider.ViewModelFactory factory) {
        // NfcReaderViewModel and NfcCardDetailsViewModel are fetched separately, and the factory
        // creates each one on its own first request.
        return ViewModelProviders.of(activity, factory).get(NfcReaderViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final NfcCardDetailsViewModel provideNfcCardDetailsViewModel(BaseGobikeActivity activity,
                                                              ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(NfcCardDetailsViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final GeofenceViewModel provideOnboardingGeofenceViewModel(BaseGobikeActivity activity,
                                                              ViewModelFactoryProvider.ViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory).get(GeofenceViewModel.class);
    }
    /**
     * Provides the ViewModel
     */
    public final PaymentDetailsViewModel providePaymentViewModel(BaseGobikeActivity activity,
                                                            ViewModelFactoryProvider.ViewModelFactory factory) {
        // Target of PaymentViewModelProvider. Like the other two direct ViewModelProvider calls,
        // it reads the activity's own store, so it returns the same object as any earlier
        // PaymentDetailsViewModel lookup for that activity.
        return new ViewModelProvider(activity, factory).get(PaymentDetailsViewModel.class);
    }

}
