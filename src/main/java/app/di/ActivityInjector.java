/*
 * Declares one member-injection entry point per screen class, so the component built for a screen
 * can fill that screen's fields when handed the screen itself. Every method returns nothing and
 * takes only the screen. Most entries share the name inject and differ only by parameter type, so
 * the declared types, not the method names, decide which entry a call reaches. Five entries carry
 * names of their own and are reached only by those names.
 */
package app.di;

import dk.privifen.mobile.feature.about.AboutActivity;
import dk.privifen.mobile.feature.helpscreen.MockPositionDetectedActivity;
import dk.privifen.mobile.feature.helpscreen.NoInternetActivity;
import dk.privifen.mobile.feature.launcher.LauncherActivity;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.maintenance.MaintenanceActivity;
import dk.privifen.mobile.feature.reportIssue.SelectCategoryIssueActivity;
import dk.privifen.mobile.feature.reportIssue.SelectReportIssueActivity;
import dk.privifen.mobile.feature.reportIssue.SendReportActivity;
import dk.privifen.mobile.feature.tutorial.HelpCenterActivity;
import dk.privifen.mobile.feature.webview.WebViewActivity;
// Area: payments
import dk.privifen.mobile.feature.payment.PaymentDetailsActivity;
import dk.privifen.mobile.feature.payment.PaymentsListActivity;
import dk.privifen.mobile.feature.filters.FiltersPaymentsActivity;
import dk.privifen.mobile.feature.payment.RefillWalletActivity;
import dk.privifen.mobile.feature.payment.WalletActivity;
import dk.privifen.mobile.feature.payment.AddCreditCardActivity;
import dk.privifen.mobile.ui.BaseBindingActivity;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.feature.tripssummary.TripDetailsActivity;
import dk.privifen.mobile.feature.tripssummary.TripsListActivity;
import dk.privifen.mobile.feature.tripssummary.CameraEndTripActivity;
import dk.privifen.mobile.feature.tripssummary.ReviewPhotoEndTrip;
import dk.privifen.mobile.feature.end_trip_photo.ZalreToActivity;
import dk.privifen.mobile.feature.camera.VaimooCameraActivity;
import dk.privifen.mobile.feature.my_nfc_cards.MyDalsaTroActivity;
import dk.privifen.mobile.feature.my_nfc_cards.NfcCardDetailsActivity;
import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderActivity;
import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderTutorialActivity;
import dk.privifen.mobile.feature.tutorial.onboardingSafety.OnboardingSafetyActivity;
// Area: profile
import dk.privifen.mobile.feature.profile.AcceptTermsActivity;
import dk.privifen.mobile.feature.profile.PrivacyPageActivity;
// Area: account
import dk.privifen.mobile.feature.login.alternative.MailLoginActivity;
import dk.privifen.mobile.feature.login.alternative.PinCodeLoginActivity;
import dk.privifen.mobile.feature.login.magiclink.EnterValidationCodeActivity;
import dk.privifen.mobile.feature.login.magiclink.ValidateEmailActivity;
import dk.privifen.mobile.feature.profile.delete_account.DeleteAccountActivity;
import dk.privifen.mobile.feature.profile.delete_account.DeleteAccountReasonActivity;
import dk.privifen.mobile.feature.profile.ChangeAddressActivity;
import dk.privifen.mobile.feature.profile.ChangeBirthDateActivity;
import dk.privifen.mobile.feature.profile.ChangeGenderActivity;
import dk.privifen.mobile.feature.profile.ChangeNameActivity;
import dk.privifen.mobile.feature.profile.RecoverPincodeActivity;
// Area: products
import dk.privifen.mobile.feature.products.PriceListsActivity;
import dk.privifen.mobile.feature.products.ProductConfirmationActivity;
import dk.privifen.mobile.feature.products.ProductDetailsActivity;
import dk.privifen.mobile.feature.discountcode.CouponCodeActivity;
// Area: map and ride
import dk.privifen.mobile.ui.BaseDrawerActivity;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.qrreader.QrReaderActivity;
// Area: trip
import dk.privifen.mobile.feature.booking.BookingsActivity;
import dk.privifen.mobile.feature.trip.feedback.FeedbackActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleInteractionActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity;
// Area: hub
import dk.privifen.mobile.feature.tutorial.vehicle.Vehicle7HubActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.Vehicle7HubTutorialActivity;
// Area: trip2
import dk.privifen.mobile.feature.trip.EndTripActivity;
// Area: products2
import dk.privifen.mobile.feature.products.ProductsActivity;
// Area: profile2
import dk.privifen.mobile.feature.profile.ChangePhoneActivity;
import dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationCodeActivity;
import dk.privifen.mobile.feature.profile.MyProfileActivity;
// Area: coupons
import dk.privifen.mobile.feature.discountcode.AdditionalInfoCouponActivity;
import dk.privifen.mobile.feature.discountcode.RecapCouponCodeActivity;
import dk.privifen.mobile.feature.discountcode.UploadImageCouponActivity;

/**
 * The subcomponent of one screen, made by AppComponent2.createInjector with the screen in its
 * ScreenModule. Each inject fills the fields of the screen it is given.
 */
public interface ActivityInjector {
    /**
     * The fields every screen has; BaseGobikeActivity injects them when it is created. (Not an
     * inject overload, so that a screen without its own overload does not fall back to it.)
     */
    void injectScreen(BaseGobikeActivity activity);

    /**
     * Java picks an inject overload from the argument's static type at the call site, not its
     * runtime class. So inject(this) written inside BaseBindingActivity reaches this entry even
     * when the object belongs to a screen class with an entry of its own. A screen must make the
     * call with its own static type to reach its own entry.
     */
    void inject(BaseBindingActivity activity);

    /**
     * Each entry takes exactly the class named. A new screen class without an entry of its own is
     * bound to the closest supertype declared here, if any, so it needs its own entry to be
     * handled as itself.
     */
    void inject(LauncherActivity activity);

    void inject(LoginActivity activity);

    void inject(MaintenanceActivity activity);

    void inject(NoInternetActivity activity);

    /**
     * If no declared parameter type fits the argument, the call does not compile, rather than
     * silently doing nothing.
     */
    void inject(MockPositionDetectedActivity activity);

    void inject(WebViewActivity activity);

    // Area: account
    void inject(MailLoginActivity activity);

    void inject(PinCodeLoginActivity activity);

    void inject(ValidateEmailActivity activity);

    void inject(EnterValidationCodeActivity activity);

    /**
     * Deleting an entry does not always break the build. Calls to it rebind to the nearest
     * supertype overload still declared, so check the callers before removing one.
     */
    void inject(DeleteAccountActivity activity);

    void inject(DeleteAccountReasonActivity activity);

    void inject(ChangeNameActivity activity);

    void inject(ChangeBirthDateActivity activity);

    void inject(ChangeGenderActivity activity);

    void inject(ChangeAddressActivity activity);

    void inject(RecoverPincodeActivity activity);

    // Area: map and ride
    void inject(BaseDrawerActivity activity);

    /**
     * Declaring an entry only makes it available. The screen still has to call it, and the fields
     * it fills stay unset until it does.
     */
    void inject(BrineVioActivity activity);

    void inject(QrReaderActivity activity);

    // Area: payments
    void inject(PaymentsListActivity activity);

    void inject(PaymentDetailsActivity activity);

    void inject(FiltersPaymentsActivity activity);

    /** The wallet screens call their injection by these names. */
    void injectWalletActivity(WalletActivity activity);

    /**
     * Being named apart from inject, the wallet entries are reached only by these names. A call to
     * inject with a wallet screen resolves among the inject overloads instead, by its static type.
     */
    void injectRefillWalletActivity(RefillWalletActivity activity);
    // Area: misc
    void inject(AboutActivity activity);

    void inject(HelpCenterActivity activity);

    void injectSelectReportIssueActivity(SelectReportIssueActivity activity);

    /**
     * Like the wallet entries, these two are distinct names rather than overloads. Renaming one
     * means renaming every call site, and adding an inject overload for the same type would leave
     * two entries for one screen.
     */
    void injectSelectCategoryIssueActivity(SelectCategoryIssueActivity activity);

    void inject(SendReportActivity activity);

    void inject(TripsListActivity activity);

    void inject(TripDetailsActivity activity);

    void inject(CameraEndTripActivity activity);

    void inject(ReviewPhotoEndTrip activity);

    void inject(ZalreToActivity activity);

    void inject(VaimooCameraActivity activity);

    void inject(MyDalsaTroActivity activity);

    void inject(NfcCardDetailsActivity activity);

    void inject(NFCReaderActivity activity);

    void inject(NFCReaderTutorialActivity activity);

    void inject(OnboardingSafetyActivity activity);

    // Area: profile
    void inject(AcceptTermsActivity activity);

    /**
     * Declaring the same parameter type twice under the name inject does not compile, so each
     * screen class appears at most once among the overloads.
     */
    void inject(PrivacyPageActivity activity);
    // Area: trip
    void inject(VehicleInteractionActivity activity);

    void inject(VehicleTutorialActivity activity);

    void inject(FeedbackActivity activity);

    void inject(BookingsActivity activity);
    // Area: products
    void inject(ProductDetailsActivity activity);

    void inject(PriceListsActivity activity);

    void inject(ProductConfirmationActivity activity);

    void inject(CouponCodeActivity activity);
    // Area: trip2
    void inject(EndTripActivity activity);
    // Area: products2
    void inject(ProductsActivity activity);
    // Area: profile2
    void inject(ChangePhoneActivity activity);

    /**
     * An overload added for a class that sits between two declared types in one hierarchy takes
     * over every call whose static type is that class or one of its subclasses without an entry of
     * its own.
     */
    void inject(PhoneNumberValidationCodeActivity activity);

    void inject(MyProfileActivity activity);
    // Area: coupons
    void inject(RecapCouponCodeActivity activity);

    void inject(AdditionalInfoCouponActivity activity);

    void inject(UploadImageCouponActivity activity);

    /**
     * These three are written with full package names because their classes are not imported here.
     * Importing them instead changes nothing about which entry a call reaches.
     */
    void inject(dk.privifen.mobile.feature.discountcode.SelectIssuerActivity activity);

    void inject(dk.privifen.mobile.feature.discountcode.RedeemRecommendCouponActivity activity);

    /**
     * Any screen added here must be constructible by the platform as usual. This interface only
     * fills its fields after creation and never creates it.
     */
    void inject(dk.privifen.mobile.feature.profile.RequestStudentMembershipActivity activity);

    // Area: card step
    void inject(AddCreditCardActivity activity);
    // Area: hub
    void inject(Vehicle7HubActivity activity);

    /**
     * Entries may be declared in any order, and the Area comments only group them for reading.
     * Overload choice depends on parameter types alone.
     */
    void inject(Vehicle7HubTutorialActivity activity);
    // Area: trip5
    void inject(dk.privifen.mobile.feature.trip.TripActivity activity);
}
