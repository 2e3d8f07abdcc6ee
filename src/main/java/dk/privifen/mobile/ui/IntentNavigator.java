/*
 * Opens the app's screens with explicit intents built from class-name strings, adding the extras
 * each screen reads, and starts them in one of three ways: on top of the caller, for a result, or
 * through startAsTaskRoot as the only screen of a fresh task (map, login, trip, trip summary,
 * force update). Many public methods are aliases that end in a few core ones, and the static mask
 * forms settle default arguments before they delegate. The profile completion flow runs through
 * openOnboardingFlow: stepScreen maps each ProfileEditField to a screen, flowIntent carries the
 * steps, the starting screen and the LOGIN_FLOW entry point, and finishProfileFlow goes back to
 * the starting screen when no step is left. Apart from the constants, the only state is the
 * AppConfig passed to the constructor, so the methods can be called in any order.
 */
package dk.privifen.mobile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.io.Serializable;
import java.util.List;

import app.booking.TutorialPage;
import app.core.AppConfig;
import app.coupon.PrefixCodePairList;
import app.profile.ProfileEditField;
import app.profile.ProfileScreen;
import app.profile.ProgressSteps;
import dk.privifen.common.model.rest.data.Station;
import dk.privifen.common.model.rest.data.enclosed.GeoPoint;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.common.model.rest.response.ProductConfirmationViewData;
import dk.privifen.mobile.model.IssueCategory;
import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.model.RideAction;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import report.IssueType;

/**
 * Opens the app's screens, each with the extras its activity reads. Activities are named by
 * class name, so screens that are not in the build yet open once they are.
 *
 * The static methods with a mask argument are the callers' default-argument forms: bit n of the
 * mask stands for argument n, the context being argument 0, and a set bit gives that argument its
 * default. Mask 2 thus defaults the argument after the context.
 */
public class IntentNavigator {
    /**
     * The screen that openMain, openMainTabs, showStationOnMap, openMapOnTopRevokingDelete and
     * openAfterReportOnTop start. Each constant must match the activity's fully qualified class
     * name exactly; a name that resolves to no activity makes startActivity throw
     * ActivityNotFoundException.
     */
    private static final String MAP = "dk.privifen.mobile.feature.map.BrineVioActivity";
    private static final String LAUNCHER = "dk.privifen.mobile.feature.launcher.LauncherActivity";
    private static final String LOGIN = "dk.privifen.mobile.feature.login.LoginActivity";
    private static final String PIN_CODE_LOGIN = "dk.privifen.mobile.feature.login.alternative.PinCodeLoginActivity";
    private static final String MAIL_LOGIN = "dk.privifen.mobile.feature.login.alternative.MailLoginActivity";
    private static final String VALIDATE_EMAIL = "dk.privifen.mobile.feature.login.magiclink.ValidateEmailActivity";
    private static final String ENTER_VALIDATION_CODE = "dk.privifen.mobile.feature.login.magiclink.EnterValidationCodeActivity";
    private static final String NO_INTERNET = "dk.privifen.mobile.feature.helpscreen.NoInternetActivity";
    private static final String MOCK_POSITION = "dk.privifen.mobile.feature.helpscreen.MockPositionDetectedActivity";
    private static final String QR_READER = "dk.privifen.mobile.feature.qrreader.QrReaderActivity";
    /**
     * Started only through openRide, always as the root of a new task.
     */
    private static final String TRIP = "dk.privifen.mobile.feature.trip.TripActivity";
    /**
     * openEndTrip(context) starts this screen as a task root, while openRating starts it on top of
     * the caller's task.
     */
    private static final String END_TRIP = "dk.privifen.mobile.feature.trip.EndTripActivity";
    private static final String FEEDBACK = "dk.privifen.mobile.feature.trip.feedback.FeedbackActivity";
    private static final String TRIPS = "dk.privifen.mobile.feature.tripssummary.TripsListActivity";
    private static final String TRIP_DETAILS = "dk.privifen.mobile.feature.tripssummary.TripDetailsActivity";
    /**
     * This screen and the next two make up the end-of-trip photo path: the camera, the review of
     * the photo under uri_image, and the photo screen with a ride action.
     */
    private static final String CAMERA_END_TRIP = "dk.privifen.mobile.feature.tripssummary.CameraEndTripActivity";
    private static final String REVIEW_PHOTO_END_TRIP = "dk.privifen.mobile.feature.tripssummary.ReviewPhotoEndTrip";
    private static final String END_TRIP_PHOTO = "dk.privifen.mobile.feature.end_trip_photo.ZalreToActivity";
    private static final String VEHICLE_TUTORIAL = "dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity";
    /**
     * The hand-over point for ride actions: openVehicleInteraction,
     * openVehicleInteractionFinishing and openEndTrip(context, rideAction) all come here with the
     * ride action under EXTRA_RIDE_ACTION.
     */
    private static final String VEHICLE_INTERACTION = "dk.privifen.mobile.feature.tutorial.vehicle.VehicleInteractionActivity";
    private static final String VEHICLE_7_HUB = "dk.privifen.mobile.feature.tutorial.vehicle.Vehicle7HubActivity";
    private static final String VEHICLE_7_HUB_TUTORIAL = "dk.privifen.mobile.feature.tutorial.vehicle.Vehicle7HubTutorialActivity";
    /**
     * Shared by the opening-hours tutorial, the safety onboarding and customer care, which differ
     * only in the extras they put.
     */
    private static final String ONBOARDING_SAFETY = "dk.privifen.mobile.feature.tutorial.onboardingSafety.OnboardingSafetyActivity";
    private static final String HELP_CENTER = "dk.privifen.mobile.feature.tutorial.HelpCenterActivity";
    private static final String SELECT_REPORT_ISSUE = "dk.privifen.mobile.feature.reportIssue.SelectReportIssueActivity";
    private static final String SELECT_CATEGORY_ISSUE = "dk.privifen.mobile.feature.reportIssue.SelectCategoryIssueActivity";
    private static final String SEND_REPORT = "dk.privifen.mobile.feature.reportIssue.SendReportActivity";
    private static final String GALLERY = "dk.privifen.mobile.feature.reportIssue.GalleryActivity";
    /**
     * Also built as a whole Intent and passed inside the payment details intent under
     * GO_BACK_TO_LIST_PAYMENT.
     */
    private static final String PAYMENTS = "dk.privifen.mobile.feature.payment.PaymentsListActivity";
    private static final String PAYMENT_DETAILS = "dk.privifen.mobile.feature.payment.PaymentDetailsActivity";
    private static final String WALLET = "dk.privifen.mobile.feature.payment.WalletActivity";
    private static final String REFILL_WALLET = "dk.privifen.mobile.feature.payment.RefillWalletActivity";
    /**
     * Reached only as the CREDIT_CARD step of the profile completion flow, through stepScreen.
     */
    private static final String ADD_CREDIT_CARD = "dk.privifen.mobile.feature.payment.AddCreditCardActivity";
    /**
     * The product list is reached from several places: toSelectProductForResult, openBuyBikePass
     * with the BIKEPASS_FLOW entry point, openBikepassTab, the BIKEPASS flow step, and the end of
     * a flow that started on the bike pass page.
     */
    private static final String PRODUCTS = "dk.privifen.mobile.feature.products.ProductsActivity";
    private static final String PRODUCT_DETAILS = "dk.privifen.mobile.feature.products.ProductDetailsActivity";
    private static final String PRODUCT_CONFIRMATION = "dk.privifen.mobile.feature.products.ProductConfirmationActivity";
    private static final String PRICE_LISTS = "dk.privifen.mobile.feature.products.PriceListsActivity";
    private static final String MY_PROFILE = "dk.privifen.mobile.feature.profile.MyProfileActivity";
    private static final String CHANGE_NAME = "dk.privifen.mobile.feature.profile.ChangeNameActivity";
    /**
     * Started three ways with different entry points: CHANGE_PHONE_NUMBER from
     * openChangePhoneForResult, and LOGIN_FLOW from the flow step and from
     * openPhoneValidationInLoginFlow.
     */
    private static final String CHANGE_PHONE = "dk.privifen.mobile.feature.profile.ChangePhoneActivity";
    private static final String CHANGE_ADDRESS = "dk.privifen.mobile.feature.profile.ChangeAddressActivity";
    private static final String CHANGE_GENDER = "dk.privifen.mobile.feature.profile.ChangeGenderActivity";
    private static final String CHANGE_BIRTH_DATE = "dk.privifen.mobile.feature.profile.ChangeBirthDateActivity";
    private static final String PRIVACY_PAGE = "dk.privifen.mobile.feature.profile.PrivacyPageActivity";
    /**
     * Both openAcceptTerms and openAcceptDialog start this screen, and the TERMS step of the
     * profile flow does too, with the flow extras.
     */
    private static final String ACCEPT_TERMS = "dk.privifen.mobile.feature.profile.AcceptTermsActivity";
    private static final String RECOVER_PINCODE = "dk.privifen.mobile.feature.profile.RecoverPincodeActivity";
    private static final String FORCE_UPDATE = "dk.privifen.mobile.feature.helpscreen.ForceUpdateActivity";
    private static final String STUDENT_MEMBERSHIP = "dk.privifen.mobile.feature.profile.RequestStudentMembershipActivity";
    private static final String PHONE_VALIDATION_CODE = "dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationCodeActivity";
    private static final String DELETE_ACCOUNT = "dk.privifen.mobile.feature.profile.delete_account.DeleteAccountActivity";
    private static final String DELETE_ACCOUNT_REASON = "dk.privifen.mobile.feature.profile.delete_account.DeleteAccountReasonActivity";
    /**
     * The start of the coupon flow; toRedeemCode, openSelectIssuer and openCodeEntry all open it,
     * and finishProfileFlow does for a flow begun at REDEEM_CODE.
     */
    private static final String SELECT_ISSUER = "dk.privifen.mobile.feature.discountcode.SelectIssuerActivity";
    private static final String REDEEM_RECOMMEND_COUPON = "dk.privifen.mobile.feature.discountcode.RedeemRecommendCouponActivity";
    private static final String ADDITIONAL_INFO_COUPON = "dk.privifen.mobile.feature.discountcode.AdditionalInfoCouponActivity";
    private static final String UPLOAD_IMAGE_COUPON = "dk.privifen.mobile.feature.discountcode.UploadImageCouponActivity";
    private static final String COUPON_CODE = "dk.privifen.mobile.feature.discountcode.CouponCodeActivity";
    private static final String RECAP_COUPON_CODE = "dk.privifen.mobile.feature.discountcode.RecapCouponCodeActivity";
    private static final String ABOUT = "dk.privifen.mobile.feature.about.AboutActivity";
    private static final String BOOKINGS = "dk.privifen.mobile.feature.booking.BookingsActivity";
    /**
     * Opened by toMyDalsaTro.
     */
    private static final String MY_NFC_CARDS = "dk.privifen.mobile.feature.my_nfc_cards.MyDalsaTroActivity";

    /** Keys the screens read; the names follow each activity's own getXxxExtra calls. */
    private static final String EXTRA_RIDE_ACTION = "asset_ride_action";
    /**
     * Put by the help center, report and category screens' openers under the same key, so the
     * bike's id follows the user through the report screens.
     */
    private static final String EXTRA_BIKE_VISUAL_ID = "EXTRA_BIKE_VISUAL_ID";
    /**
     * Always written as a primitive boolean: a null firstClass becomes false through
     * Boolean.TRUE.equals, so the screens never find the key missing.
     */
    private static final String EXTRA_FIRST_CLASS = "first_class";
    /**
     * EXTRA_STEPS and EXTRA_START travel with every screen of the profile flow, so each step can
     * call openOnboardingFlow again with the same steps and starting screen.
     */
    private static final String EXTRA_STEPS = "steps";
    private static final String EXTRA_START = "start";
    /**
     * Its values are the ENTRY_ constants below; the same key tells the phone screen whether it is
     * changing a number or validating one in the login flow.
     */
    private static final String EXTRA_ENTRY_POINT = "entry_point";
    /**
     * Read by the map (openMain, openMainTabs, openAfterReportOnTop) and by the issuer list
     * (toRedeemCode).
     */
    private static final String EXTRA_DEEPLINK = "deepLink";
    /**
     * EXTRA_ISSUER and EXTRA_SELECTED_DATA are filled by couponIntent for every coupon step.
     */
    private static final String EXTRA_ISSUER = "issuer";
    private static final String EXTRA_SELECTED_DATA = "selectedData";
    /**
     * EXTRA_STEP is the coupon flow's step index for the code and image screens; EXTRA_URI carries
     * the coupon photo when there is one.
     */
    private static final String EXTRA_STEP = "step";
    private static final String EXTRA_URI = "uri";
    /**
     * The address the validation screens work with, for both openValidateEmail and
     * showResendEmail.
     */
    private static final String EXTRA_EMAIL = "email";

    /** FlowActivity.EntryPoint names, which the flow screens parse from "entry_point". */
    private static final String ENTRY_CHANGE_PHONE_NUMBER = "CHANGE_PHONE_NUMBER";
    /**
     * Set by flowIntent on each profile flow screen and by openPhoneValidationInLoginFlow.
     */
    private static final String ENTRY_LOGIN_FLOW = "LOGIN_FLOW";
    /**
     * Set only by openBuyBikePass.
     */
    private static final String ENTRY_BIKEPASS_FLOW = "BIKEPASS_FLOW";

    /**
     * Kept from construction; none of the methods shown read it.
     */
    private final AppConfig config;

    public IntentNavigator(AppConfig config) {
        // A null config fails this check and the constructor throws before the field is set.
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }

    /**
     * setClassName with a Context takes the package from that context, so every target is looked
     * up inside this app's package; the intent has no action or data, only the component.
     */
    private static Intent intentFor(Context context, String activityClassName) {
        Intent intent = new Intent();
        intent.setClassName(context, activityClassName);
        return intent;
    }

    /**
     * The screen becomes the only one in a fresh task, so back leaves the app instead of going
     * through the screens before it. This also makes it safe with an application context.
     */
    private static void startAsTaskRoot(Context context, Intent intent) {
        // CLEAR_TASK takes effect only together with NEW_TASK: the activities already in the
        // target task are finished before the new one starts, so back from it leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds no NEW_TASK flag, so the new screen joins the caller's task; callers pass an Activity
     * context here, while the openers that may get an application context go through
     * startAsTaskRoot or add NEW_TASK themselves.
     */
    private static void open(Context context, String activityClassName) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.startActivity(intentFor(context, activityClassName));
    }

    /**
     * The opened screen's result comes back to this activity's onActivityResult with the same
     * requestCode.
     */
    private static void openForResult(Activity activity, String activityClassName, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.startActivityForResult(intentFor(activity, activityClassName), requestCode);
    }

    // ---- no connection, launcher, main screen ----

    /**
     * May be called with an application context, so the screen opens in a new task. A loss of
     * connection that both a failed call and its caller report finds the screen on top, so one
     * opens.
     */
    public final void openNoInternet(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, NO_INTERNET);
        // NEW_TASK allows an application context; SINGLE_TOP makes a second start deliver to the
        // screen already on top through onNewIntent instead of stacking a copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public final void openLauncher(Context context) {
        // The no-extras form; the launcher starts as a fresh task root without anything added.
        openLauncher(context, null);
    }

    /**
     * Restarts from the launcher, which decides the screen again. extras, when given, reach the
     * launcher's intent as they are.
     */
    public final void openLauncher(Context context, Bundle extras) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, LAUNCHER);
        if (extras != null) {
            // putExtras copies each entry of the bundle into the intent, so the launcher reads
            // them under their own keys.
            intent.putExtras(extras);
        }
        startAsTaskRoot(context, intent);
    }

    public static void openLauncherDefaults$default(IntentNavigator navigator, Context context, Bundle extras, int mask, Object marker) {
        // Only bit 2 (extras) has a default: mask 2 starts the launcher without extras even when a
        // bundle was passed, and mask 0 passes it on.
        navigator.openLauncher(context, (mask & 2) != 0 ? null : extras);
    }

    public final void openMain(Context context) {
        // The map without a deep link, as the root of a new task.
        openMain(context, null);
    }

    /**
     * The map is the app's main screen. A deep link ("profile", "code", "help", "info",
     * "bikepass" or a coupon template link) is opened from it once it shows.
     */
    public final void openMain(Context context, String deepLink) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, MAP);
        if (deepLink != null) {
            // Put only when non-null, so the map finds the key missing rather than holding a null.
            intent.putExtra(EXTRA_DEEPLINK, deepLink);
        }
        startAsTaskRoot(context, intent);
    }

    public static void openMain$default(IntentNavigator navigator, Context context, String deepLink, int mask, Object marker) {
        // Mask 2 drops the deep link: openMain$default(n, ctx, "profile", 2, null) opens the plain
        // map, while mask 0 passes "profile" on.
        navigator.openMain(context, (mask & 2) != 0 ? null : deepLink);
    }

    public static void openMainDefaults(IntentNavigator navigator, Context context, String deepLink, int mask, Object marker) {
        // openMainDefaults, openHome$default, openHomeScreen$default, openMap$default and
        // openMapScreen all hand their arguments to openMain$default unchanged, so the same mask
        // rule holds for each.
        openMain$default(navigator, context, deepLink, mask, marker);
    }

    public final void openHome(Context context) {
        // openHome and openMap below are plain aliases of openMain without a deep link.
        openMain(context, null);
    }

    public static void openHome$default(IntentNavigator navigator, Context context, String deepLink, int mask, Object marker) {
        openMain$default(navigator, context, deepLink, mask, marker);
    }

    public static void openHomeScreen$default(IntentNavigator navigator, Context context, String deepLink, int mask, Object marker) {
        openMain$default(navigator, context, deepLink, mask, marker);
    }

    public final void openMap(Context context) {
        openMain(context, null);
    }

    public static void openMap$default(IntentNavigator navigator, Context context, String deepLink, int mask, Object marker) {
        openMain$default(navigator, context, deepLink, mask, marker);
    }

    public static void openMapScreen(IntentNavigator navigator, Context context, String deepLink, int mask, Object marker) {
        openMain$default(navigator, context, deepLink, mask, marker);
    }

    /**
     * The map screen has no tabs to select, so selectedTab is not passed on; the deep link and
     * the dock station to select are.
     */
    public final void openMainTabs(Context context, String deepLink, Integer dockStationId, Integer selectedTab) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, MAP);
        if (deepLink != null) {
            intent.putExtra(EXTRA_DEEPLINK, deepLink);
        }
        if (dockStationId != null) {
            // The same key showStationOnMap uses; the id goes in as an int, and only when given.
            intent.putExtra("dock_station_id_to_select", dockStationId.intValue());
        }
        startAsTaskRoot(context, intent);
    }

    /**
     * The map selects the station and centres on it.
     */
    public final void showStationOnMap(Context context, Station station) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(station, "station");
        Intent intent = intentFor(context, MAP);
        // The station's id selects it; the coordinates go separately so the map has a point to
        // centre on under show_booking_latitude and show_booking_longitude.
        intent.putExtra("dock_station_id_to_select", station.getStationId());
        GeoPoint point = station.getLocation().getGeoPoint();
        intent.putExtra("show_booking_latitude", point.getLatitude());
        intent.putExtra("show_booking_longitude", point.getLongitude());
        startAsTaskRoot(context, intent);
    }

    /**
     * The map reads only whether the extra is there, and then counts down to revoke the
     * account deletion.
     */
    public final void openMapOnTopRevokingDelete(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, MAP);
        // The value true is written, but the map tests only that the key is there, so any value
        // would trigger the countdown.
        intent.putExtra("revoke_delete", true);
        startAsTaskRoot(context, intent);
    }

    // ---- login ----

    public final void openLogin(Context context) {
        // The default form: no Google sign-out, no magic-link error and no dialog message.
        openLogin(context, false, null, null);
    }

    /**
     * googleSignOut makes the login screen sign out of Google first; magicLinkError and
     * dialogMessage (a string resource) are shown there when given.
     */
    public final void openLogin(Context context, boolean googleSignOut, Integer magicLinkError, Integer dialogMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, LOGIN);
        if (googleSignOut) {
            // Put only when true, so the login screen treats a missing key as no sign-out.
            intent.putExtra("EXTRA_GOOGLE_SIGN_OUT_FLAG", true);
        }
        if (magicLinkError != null) {
            // The two optional ints are written as primitives only when non-null, so a missing key
            // means no message.
            intent.putExtra("EXTRA_MAGIC_LINK_ERROR", magicLinkError.intValue());
        }
        if (dialogMessage != null) {
            intent.putExtra("dialogMsg", dialogMessage.intValue());
        }
        startAsTaskRoot(context, intent);
    }

    public static void openLogin$default(IntentNavigator navigator, Context context, boolean googleSignOut, Integer magicLinkError, Integer dialogMessage, int mask, Object marker) {
        // Bits 2, 4 and 8 stand for googleSignOut, magicLinkError and dialogMessage. With mask 12,
        // for example, both optional ints become null while googleSignOut keeps the caller's
        // value.
        navigator.openLogin(context, (mask & 2) != 0 ? false : googleSignOut, (mask & 4) != 0 ? null : magicLinkError, (mask & 8) != 0 ? null : dialogMessage);
    }

    /**
     * After the account is deleted the session is gone, so the start screen is the login.
     */
    public static void openMainScreen(IntentNavigator navigator, Context context, boolean googleSignOut, Integer magicLinkError, Integer dialogMessage, int mask, Object marker) {
        // Takes the same mask as openLogin$default and passes it through unchanged.
        openLogin$default(navigator, context, googleSignOut, magicLinkError, dialogMessage, mask, marker);
    }

    /**
     * Called with the application context when the session is refused.
     */
    public final void openLoginOnTop(Context context, int dialogMessage) {
        // Works with the application context because openLogin starts through startAsTaskRoot,
        // which adds NEW_TASK; the message is passed as dialogMsg.
        openLogin(context, false, null, Integer.valueOf(dialogMessage));
    }

    public final void openPinCodeLogin(Context context) {
        // openPinCodeLogin, openMagicLinkLogin and openRecoverPincode below all start their screen
        // on top of the caller with no extras.
        open(context, PIN_CODE_LOGIN);
    }

    public final void openMagicLinkLogin(Context context) {
        open(context, MAIL_LOGIN);
    }

    public final void openRecoverPincode(Context context) {
        open(context, RECOVER_PINCODE);
    }

    /**
     * The app is older than the back end accepts: the only way on is the store's update.
     */
    public final void openForceUpdate(Context context) {
        // As a task root, so back from it cannot reach a screen that would talk to the back end.
        startAsTaskRoot(context, intentFor(context, FORCE_UPDATE));
    }

    public final void openValidateEmail(Activity activity, String email, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = intentFor(activity, VALIDATE_EMAIL);
        // The email is put even when null; the validation result returns to the caller's
        // onActivityResult.
        intent.putExtra(EXTRA_EMAIL, email);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The code that came with the e-mail can be entered instead of following its link.
     */
    public final void showResendEmail(Context context, String email) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, ENTER_VALIDATION_CODE);
        intent.putExtra(EXTRA_EMAIL, email);
        context.startActivity(intent);
    }

    public final void openMailApp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A selector intent that lets the system pick the default app for CATEGORY_APP_EMAIL; when
        // no app handles it, startActivity throws ActivityNotFoundException to the caller.
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
        // The mail app runs in its own task instead of being stacked on this app's screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void openAcceptTerms(Context context) {
        // Starts the terms screen on top with no extras, unlike the flow step, which adds steps,
        // start and the LOGIN_FLOW entry point.
        open(context, ACCEPT_TERMS);
    }

    public final void openAcceptDialog(Context context, Bundle extras) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The same terms screen, but with the caller's bundle copied in; like openAcceptTerms it
        // starts on top of the current task.
        Intent intent = intentFor(context, ACCEPT_TERMS);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void openAcceptDialog$default(IntentNavigator navigator, Context context, Bundle extras, int mask, Object marker) {
        // Mask 2 drops the bundle and opens the terms screen with no extras.
        navigator.openAcceptDialog(context, (mask & 2) != 0 ? null : extras);
    }

    // ---- trip and ride actions ----

    public final void openActiveTrip(Context context) {
        // The trip screen without a failed action to retry.
        openRide(context, null);
    }

    /**
     * type, when given, is the ride action that failed; the trip screen offers to retry it.
     */
    public final void openRide(Context context, RideAction.Type type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, TRIP);
        if (type != null) {
            // Put only when a type is given, so the trip screen offers a retry only then.
            intent.putExtra("rideActionType", type);
        }
        // As a task root, so back from the running trip leaves the app instead of going through
        // the map and unlock screens.
        startAsTaskRoot(context, intent);
    }

    public static void openRide(IntentNavigator navigator, Context context, RideAction.Type type, int mask, Object marker) {
        // Bit 2 stands for type: mask 2 opens the trip screen without a retry even when a type was
        // passed. openRide$default forwards to this form unchanged.
        navigator.openRide(context, (mask & 2) != 0 ? null : type);
    }

    public static void openRide$default(IntentNavigator navigator, Context context, RideAction.Type type, int mask, Object marker) {
        openRide(navigator, context, type, mask, marker);
    }

    private static void openWithRideAction(Context context, String activityClassName, RideAction rideAction) {
        // The form without flags; adding 0 leaves the intent's flags as they were.
        openWithRideAction(context, activityClassName, rideAction, 0);
    }

    private static void openWithRideAction(Context context, String activityClassName, RideAction rideAction, int flags) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null rideAction fails this check and throws before any screen starts, for each opener
        // that goes through here.
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        Intent intent = intentFor(context, activityClassName);
        // Every screen opened here reads the action under EXTRA_RIDE_ACTION; openOnboardingSafety
        // uses the key rideAction instead.
        intent.putExtra(EXTRA_RIDE_ACTION, rideAction);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * The ride action's own screen (pause, resume, end ...), which sends the action when the rider
     * asks and then hands over to the vehicle interaction.
     */
    public final void openRideAction(Context context, RideAction rideAction) {
        // The same as openVehicleTutorial(context, rideAction): the vehicle tutorial with no photo
        // and no report id.
        openVehicleTutorial(context, rideAction);
    }

    public final void openVehicleInteraction(Context context, RideAction rideAction) {
        // Starts the interaction on top of the caller and leaves the caller open.
        openWithRideAction(context, VEHICLE_INTERACTION, rideAction);
    }

    /**
     * Opens the interaction and closes the calling screen.
     */
    public final void openVehicleInteractionFinishing(Context context, RideAction rideAction) {
        openWithRideAction(context, VEHICLE_INTERACTION, rideAction);
        // Only an Activity can be finished; with any other context the interaction starts and
        // nothing is closed.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public final void openVehicleTutorial(Context context, RideAction rideAction) {
        openVehicleTutorial(context, rideAction, null, null);
    }

    /**
     * A 7-hub bike's unlock screen: its quiz until the rider has passed it (quizPassed false), then
     * only its tutorial.
     */
    public final void openVehicle7Hub(Context context, RideAction rideAction, boolean quizPassed) {
        Intent intent = intentFor(context, VEHICLE_7_HUB);
        intent.putExtra(EXTRA_RIDE_ACTION, rideAction);
        // The quiz flag goes in as only_tutorial. For example quizPassed true skips the quiz and
        // shows only the tutorial, while false runs the quiz first.
        intent.putExtra("only_tutorial", quizPassed);
        context.startActivity(intent);
    }

    /**
     * The 7-hub's riding tutorial, once its ride has started; its last page opens the ride. The
     * interaction reports one start twice (trip poll and bike state); the second finds the
     * tutorial on top.
     */
    public final void openVehicle7HubTutorial(Context context, RideAction rideAction) {
        // SINGLE_TOP is what makes the second report of the same start land on the tutorial
        // already on top instead of opening a second copy.
        openWithRideAction(context, VEHICLE_7_HUB_TUTORIAL, rideAction, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * photoUri and reportId come from the end-of-trip photo and the report sent with it.
     */
    public final void openVehicleTutorial(Context context, RideAction rideAction, String photoUri, Integer reportId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, VEHICLE_TUTORIAL);
        intent.putExtra(EXTRA_RIDE_ACTION, rideAction);
        if (photoUri != null) {
            // Both optional extras are put only when given, so a tutorial opened without a photo
            // finds neither key.
            intent.putExtra("photo_uri", photoUri);
        }
        if (reportId != null) {
            intent.putExtra("report_id", reportId.intValue());
        }
        context.startActivity(intent);
    }

    public static void openVehicleTutorial$default(IntentNavigator navigator, Context context, RideAction rideAction, String photoUri, Integer reportId, int mask, Object marker) {
        // photoUri is argument 2 and reportId argument 3, so bit 4 defaults the photo and bit 8
        // the report. With mask 12 both are dropped and only the ride action goes through.
        navigator.openVehicleTutorial(context, rideAction, (mask & 4) != 0 ? null : photoUri, (mask & 8) != 0 ? null : reportId);
    }

    /**
     * Ending the trip with a ride action first goes through the vehicle interaction, which then
     * opens the trip summary.
     */
    public final void openEndTrip(Context context, RideAction rideAction) {
        // Does not open the summary itself; the interaction screen reads the ride action and goes
        // on from there.
        openWithRideAction(context, VEHICLE_INTERACTION, rideAction);
    }

    /**
     * The trip summary as the task's root, as the trip screen opens: the interaction reports one
     * end twice (trip poll and bike state), and the second start replaces the first summary.
     */
    public final void openEndTrip(Context context) {
        startAsTaskRoot(context, intentFor(context, END_TRIP));
    }

    /**
     * The trip summary, where the finished trip is rated.
     */
    public final void openRating(Context context) {
        // The same screen as openEndTrip(context), but started on top of the current task, so back
        // returns to the caller.
        open(context, END_TRIP);
    }

    public final void openCameraEndTrip(Context context) {
        // openCameraEndTrip takes the photo; openReviewPhotoEndTrip then shows it from its uri.
        open(context, CAMERA_END_TRIP);
    }

    public final void openReviewPhotoEndTrip(Context context, String imageUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, REVIEW_PHOTO_END_TRIP);
        intent.putExtra("uri_image", imageUri);
        context.startActivity(intent);
    }

    /**
     * reportRequest makes the photo screen send the photo as a report.
     */
    public final void openTakePhoto(Context context, RideAction rideAction, boolean reportRequest) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The ride action is needed by the photo screen; reportRequest is always written, so the
        // screen never has to supply a default.
        Intent intent = intentFor(context, END_TRIP_PHOTO);
        intent.putExtra(EXTRA_RIDE_ACTION, rideAction);
        intent.putExtra("report_request", reportRequest);
        context.startActivity(intent);
    }

    public final void openFeedback(Context context, String bikeVisualId, int rating) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, FEEDBACK);
        // The bike's visual id goes under visualId and the star rating as an int under rating.
        intent.putExtra("visualId", bikeVisualId);
        intent.putExtra("rating", rating);
        context.startActivity(intent);
    }

    public final void toTrips(Context context) {
        // The trips list, on top of the caller, with no extras.
        open(context, TRIPS);
    }

    public final void openTripDetails(Context context, long tripId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, TRIP_DETAILS);
        // The trip id goes in as a long under trip_id; the details screen fetches the trip from
        // it.
        intent.putExtra("trip_id", tripId);
        context.startActivity(intent);
    }

    public final void toBookings(Activity activity, int requestCode) {
        // The bookings screen returns its result to the caller under requestCode.
        openForResult(activity, BOOKINGS, requestCode);
    }

    public final void openQrReader(Context context) {
        // openQrReader and openMockPositionDetected start their screens on top of the caller with
        // no extras.
        open(context, QR_READER);
    }

    public final void openMockPositionDetected(Context context) {
        open(context, MOCK_POSITION);
    }

    /**
     * The system screen where the app's permissions are granted.
     */
    public final void openPermissions(Activity activity, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The package URI has the form "package:<this app's package>", which opens the app's
        // details page in the system settings; the result comes back under requestCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * With showLocationSettings the device's location settings open; otherwise the app's own
     * settings, where the location permission is granted.
     */
    public final void openLocationSettings(Context context, Boolean showLocationSettings) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Boolean.TRUE.equals treats null like false, so a null showLocationSettings opens the
        // app's settings page.
        Intent intent = Boolean.TRUE.equals(showLocationSettings)
                ? new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // Neither settings intent adds NEW_TASK, so context must be one that can start activities
        // without it.
        context.startActivity(intent);
    }

    // ---- tutorials, help and customer care ----

    /**
     * pages replace the configured tutorial pages; geofenceId picks the service area whose hours
     * are shown.
     */
    public final void openOpeningHoursTutorial(Context context, TutorialPage[] pages, String serviceHours, Integer geofenceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, ONBOARDING_SAFETY);
        // The array goes as one Serializable extra under page; a null array is put as null rather
        // than left out.
        intent.putExtra("page", (Serializable) pages);
        if (serviceHours != null) {
            intent.putExtra("service_hours", serviceHours);
        }
        if (geofenceId != null) {
            // geofenceId goes in as a primitive int under custom_service_id, only when given.
            intent.putExtra("custom_service_id", geofenceId.intValue());
        }
        context.startActivity(intent);
    }

    /**
     * The safety onboarding with the configured pages, offered before a user's first ride; its
     * last page goes on to the vehicle tutorial with the ride action. Its hours pages show
     * serviceHours.
     */
    public final void openOnboardingSafety(Context context, RideAction rideAction, String serviceHours) {
        // Unlike the opening-hours form, this one puts serviceHours even when it is null, and it
        // passes the ride action under the key rideAction instead of EXTRA_RIDE_ACTION.
        Intent intent = intentFor(context, ONBOARDING_SAFETY);
        intent.putExtra("rideAction", rideAction);
        intent.putExtra("service_hours", serviceHours);
        context.startActivity(intent);
    }

    public static void openOpeningHoursTutorial(IntentNavigator navigator, Context context, TutorialPage[] pages, String serviceHours, Integer geofenceId, int mask, Object marker) {
        // Only geofenceId (argument 3, bit 8) has a default here; pages and serviceHours pass
        // through as given whatever the mask.
        navigator.openOpeningHoursTutorial(context, pages, serviceHours, (mask & 8) != 0 ? null : geofenceId);
    }

    public static void openTutorial$default(IntentNavigator navigator, Context context, TutorialPage[] pages, String serviceHours, Integer geofenceId, int mask, Object marker) {
        // Forwards to the static openOpeningHoursTutorial unchanged, so the same bit 8 rule holds.
        openOpeningHoursTutorial(navigator, context, pages, serviceHours, geofenceId, mask, marker);
    }

    /**
     * Customer care: its page, with the opening hours the caller has (hours first, time zone
     * second). The flag is part of the callers' form; the page reads nothing for it.
     */
    public static void openSupportCall(IntentNavigator navigator, Context context, Pair<String, String> openHours, boolean flag, Integer geofenceId, int mask, Object marker) {
        Intrinsics.checkNotNullParameter(openHours, "openHours");
        // The page list is the single CUSTOMER_CARE page and only the pair's first value becomes
        // the service hours; the time zone in its second value and the flag are dropped. Bit 8
        // still defaults geofenceId, as argument 3.
        navigator.openOpeningHoursTutorial(context, new TutorialPage[]{TutorialPage.CUSTOMER_CARE}, openHours.getFirst(), (mask & 8) != 0 ? null : geofenceId);
    }

    public static void openGeoFence$default(IntentNavigator navigator, Context context, Pair<String, String> openHours, boolean flag, Integer geofenceId, int mask, Object marker) {
        // openGeoFence$default, openDeleteAccountDefaults and callCustomerCareDefaults$default all
        // forward to openSupportCall unchanged, so each opens the customer care page.
        openSupportCall(navigator, context, openHours, flag, geofenceId, mask, marker);
    }

    public static void openDeleteAccountDefaults(IntentNavigator navigator, Context context, Pair<String, String> openHours, boolean flag, Integer geofenceId, int mask, Object marker) {
        openSupportCall(navigator, context, openHours, flag, geofenceId, mask, marker);
    }

    public static void callCustomerCareDefaults$default(IntentNavigator navigator, Context context, Pair<String, String> openHours, boolean flag, Integer geofenceId, int mask, Object marker) {
        openSupportCall(navigator, context, openHours, flag, geofenceId, mask, marker);
    }

    public final void openHelpCenter(Context context) {
        // The help center with neither a bike id nor first class; the screen finds
        // EXTRA_FIRST_CLASS missing.
        open(context, HELP_CENTER);
    }

    /**
     * bikeVisualId and firstClass are handed on to the report the help center can open.
     */
    public final void openHelpCenterTutorial(Context context, String bikeVisualId, Boolean firstClass) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, HELP_CENTER);
        // Put only when non-null here, while the report openers put the id even when it is null.
        if (bikeVisualId != null) {
            intent.putExtra(EXTRA_BIKE_VISUAL_ID, bikeVisualId);
        }
        intent.putExtra(EXTRA_FIRST_CLASS, Boolean.TRUE.equals(firstClass));
        context.startActivity(intent);
    }

    public static void toHelpCenterTutorial$default(IntentNavigator navigator, Context context, String bikeVisualId, Boolean firstClass, int mask, Object marker) {
        // Bit 2 defaults bikeVisualId to null and bit 4 defaults firstClass to FALSE. With mask 6
        // the help center opens with no bike and firstClass false.
        navigator.openHelpCenterTutorial(context, (mask & 2) != 0 ? null : bikeVisualId, (mask & 4) != 0 ? Boolean.FALSE : firstClass);
    }

    public final void goBack(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Runs the activity's own back handling, so the result matches the system back button,
        // including any screen's override.
        activity.onBackPressed();
    }

    public final void toAbout(Context context) {
        // toAbout and openAbout are aliases; both start the about screen on top of the caller.
        open(context, ABOUT);
    }

    public final void openAbout(Context context) {
        open(context, ABOUT);
    }

    // ---- issue reports ----

    /**
     * Starts a report about the bike. broadcast is part of the trip screen's call; the report
     * screens read nothing for it.
     */
    public final void openReportIssue(Context context, String bikeVisualId, boolean broadcast, Boolean firstClass) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, SELECT_REPORT_ISSUE);
        // The bike id is written even when null, and broadcast is not written at all.
        intent.putExtra(EXTRA_BIKE_VISUAL_ID, bikeVisualId);
        intent.putExtra(EXTRA_FIRST_CLASS, Boolean.TRUE.equals(firstClass));
        context.startActivity(intent);
    }

    public static void openReportIssue(IntentNavigator navigator, Context context, String bikeVisualId, boolean broadcast, Boolean firstClass, int mask, Object marker) {
        // broadcast is argument 3 (bit 4, default false) and firstClass argument 4 (bit 8, default
        // FALSE); bit 2 is not tested, so bikeVisualId always passes through.
        navigator.openReportIssue(context, bikeVisualId, (mask & 4) != 0 ? false : broadcast, (mask & 8) != 0 ? Boolean.FALSE : firstClass);
    }

    public static void openSelectReportIssue$default(IntentNavigator navigator, Context context, String bikeVisualId, boolean broadcast, Boolean firstClass, int mask, Object marker) {
        // openSelectReportIssue$default and openBikeReport$default forward to the static
        // openReportIssue unchanged, so both follow its mask rule.
        openReportIssue(navigator, context, bikeVisualId, broadcast, firstClass, mask, marker);
    }

    public static void openBikeReport$default(IntentNavigator navigator, Context context, String bikeVisualId, boolean broadcast, Boolean firstClass, int mask, Object marker) {
        openReportIssue(navigator, context, bikeVisualId, broadcast, firstClass, mask, marker);
    }

    /**
     * startIntent is the intent the report flow began with; the category screen does not read
     * it, so it is not passed on.
     */
    public final void openIssueCategorySelection(Context context, IssueType issueType, Intent startIntent, String bikeVisualId, Boolean firstClass) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, SELECT_CATEGORY_ISSUE);
        // The chosen issue type travels on, with the bike id and the first-class flag, so the
        // category screen can pass them to the form.
        intent.putExtra("type_issue", issueType);
        intent.putExtra(EXTRA_BIKE_VISUAL_ID, bikeVisualId);
        intent.putExtra(EXTRA_FIRST_CLASS, Boolean.TRUE.equals(firstClass));
        context.startActivity(intent);
    }

    public final void openReportIssueForm(Context context, IssueCategory issueCategory, IssueType issueType, String bikeVisualId, Boolean firstClass) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, SEND_REPORT);
        // The form receives category and type both, so it can send the report without going back
        // through the earlier screens.
        intent.putExtra("category_issue", issueCategory);
        intent.putExtra("type_issue", issueType);
        intent.putExtra(EXTRA_BIKE_VISUAL_ID, bikeVisualId);
        intent.putExtra(EXTRA_FIRST_CLASS, Boolean.TRUE.equals(firstClass));
        context.startActivity(intent);
    }

    public final void openGallery(Context context, String imagePath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, GALLERY);
        // The path is put even when null.
        intent.putExtra("image_path", imagePath);
        context.startActivity(intent);
    }

    /**
     * A sent report leaves the report screens for the main screen.
     */
    public static void openAfterReport(IntentNavigator navigator, Context context, String deepLink, int mask, Object marker) {
        // Goes through openMain$default, so the map becomes the root of a new task and mask 2
        // drops the deep link.
        openMain$default(navigator, context, deepLink, mask, marker);
    }

    /**
     * Reports sent from a ride action go back to the main screen already in the task, closing
     * the screens above it.
     */
    public static void openAfterReportOnTop(IntentNavigator navigator, Context context, String deepLink, int mask, Object marker) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, MAP);
        // This form tests bit 2 itself rather than delegating: the deep link is put only when bit
        // 2 is clear and the link is non-null.
        if ((mask & 2) == 0 && deepLink != null) {
            intent.putExtra(EXTRA_DEEPLINK, deepLink);
        }
        // CLEAR_TOP without NEW_TASK: when the map is already in the caller's task, the screens
        // above it are finished; the calling screens are not cleared otherwise.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // ---- payments and wallet ----

    /**
     * attachCardAndFinish makes the list open an unpaid payment for a result and close after it.
     */
    public final void toPayments(Context context, boolean attachCardAndFinish) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, PAYMENTS);
        // Always written, so the list does not need its own default.
        intent.putExtra("attach_card_and_finish", attachCardAndFinish);
        context.startActivity(intent);
    }

    public final void openPayments(Context context, boolean attachCardAndFinish) {
        // An alias of toPayments.
        toPayments(context, attachCardAndFinish);
    }

    private static Intent paymentDetailsIntent(Context context, long paymentOrderId, boolean unpaid) {
        // Shared by both payment details openers so the two write the same keys: the order id as a
        // long and the unpaid flag.
        Intent intent = intentFor(context, PAYMENT_DETAILS);
        intent.putExtra("payment_order_id", paymentOrderId);
        intent.putExtra("unpaid", unpaid);
        return intent;
    }

    public final void openPaymentDetails(Context context, long paymentOrderId, boolean unpaid) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Started on top of the caller with no result; navigateToPaymentDetails in the base screen
        // calls this with unpaid false.
        context.startActivity(paymentDetailsIntent(context, paymentOrderId, unpaid));
    }

    /**
     * goBackToList hands the details screen the way back to the payments list.
     */
    public final void openPaymentDetailsForResult(Activity activity, long paymentOrderId, boolean unpaid, boolean goBackToList, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = paymentDetailsIntent(activity, paymentOrderId, unpaid);
        if (goBackToList) {
            // A whole Intent for the payments list is nested as a Parcelable extra, which the
            // details screen can start to go back to the list.
            intent.putExtra("GO_BACK_TO_LIST_PAYMENT", intentFor(activity, PAYMENTS));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public final void openWallet(Context context) {
        // The wallet screen with no extras.
        open(context, WALLET);
    }

    public final void openRefillWallet(Context context, double walletAmount) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, REFILL_WALLET);
        // The current wallet amount goes in as a double under amount_wallet.
        intent.putExtra("amount_wallet", walletAmount);
        context.startActivity(intent);
    }

    // ---- bike passes ----

    /**
     * doNotFinishOnSuccess keeps the product list open after a purchase; the list takes true
     * when the extra is missing.
     */
    public final void toSelectProductForResult(Activity activity, int requestCode, boolean doNotFinishOnSuccess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = intentFor(activity, PRODUCTS);
        // Always written here; the list's own default of true applies only when another opener
        // leaves the key out.
        intent.putExtra("doNotFinishOnSuccess", doNotFinishOnSuccess);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void toSelectProductForResult$default(IntentNavigator navigator, Activity activity, int requestCode, boolean doNotFinishOnSuccess, int mask, Object marker) {
        // doNotFinishOnSuccess is argument 2, so bit 4 sets it to true, the same value the list
        // takes when the extra is missing.
        navigator.toSelectProductForResult(activity, requestCode, (mask & 4) != 0 ? true : doNotFinishOnSuccess);
    }

    public final void openBuyBikePass(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, PRODUCTS);
        // BIKEPASS_FLOW tells the product list it was opened to buy a pass rather than as a
        // profile flow step.
        intent.putExtra(EXTRA_ENTRY_POINT, ENTRY_BIKEPASS_FLOW);
        context.startActivity(intent);
    }

    /**
     * The product list reads no tab, so the index is not passed on.
     */
    public final void openBikepassTab(Context context, int tab) {
        // Opens the list exactly as the BIKEPASS_PAGE end of the profile flow does, with no
        // extras.
        open(context, PRODUCTS);
    }

    private static void openProductDetailsForResult(Activity activity, int requestCode, int subscriptionId, boolean fromCoupon, boolean isCurrent) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = intentFor(activity, PRODUCT_DETAILS);
        // The subscription id goes under the key details; the result of the details screen returns
        // to the caller under requestCode.
        intent.putExtra("details", subscriptionId);
        intent.putExtra("FromCoupon", fromCoupon);
        intent.putExtra("isCurrent", isCurrent);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void openSubscription(Activity activity, int requestCode, int subscriptionId, boolean fromCoupon, boolean isCurrent) {
        // The only product details opener that passes fromCoupon through.
        openProductDetailsForResult(activity, requestCode, subscriptionId, fromCoupon, isCurrent);
    }

    /**
     * The details of a bike pass, from which it is bought; isCurrent marks one the user holds.
     */
    public final void openPaymentDetails(Activity activity, int requestCode, int subscriptionId, boolean isCurrent) {
        // Despite its name, this overload opens product details, with fromCoupon fixed to false;
        // the overload with a Context and a long opens the payment details screen.
        openProductDetailsForResult(activity, requestCode, subscriptionId, false, isCurrent);
    }

    public final void openPriceLists(Context context, Subscription subscription) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, PRICE_LISTS);
        // The whole subscription goes as one extra under Subscription; a null one is put as null.
        intent.putExtra("Subscription", subscription);
        context.startActivity(intent);
    }

    public final void openConfirmProductForResult(Activity activity, ProductConfirmationViewData product, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = intentFor(activity, PRODUCT_CONFIRMATION);
        // The product's view data goes under product_info and the confirmation answers under
        // requestCode.
        intent.putExtra("product_info", product);
        activity.startActivityForResult(intent, requestCode);
    }

    // ---- profile and the profile completion flow ----

    public final void toMyProfile(Context context) {
        // toMyProfile and openProfile are aliases that start the profile on top of the caller.
        open(context, MY_PROFILE);
    }

    public final void openProfile(Context context) {
        open(context, MY_PROFILE);
    }

    public final void toMyDalsaTro(Context context) {
        open(context, MY_NFC_CARDS);
    }

    public final void openChangeNameForResult(Activity activity, int requestCode) {
        // Each change screen below returns its result to the caller under requestCode; name,
        // address, gender and birth date need no extras.
        openForResult(activity, CHANGE_NAME, requestCode);
    }

    public final void openChangePhoneForResult(Activity activity, int requestCode, boolean phoneValidated) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = intentFor(activity, CHANGE_PHONE);
        // CHANGE_PHONE_NUMBER keeps the phone screen out of the login flow; phone_validated tells
        // it whether the current number is already validated.
        intent.putExtra(EXTRA_ENTRY_POINT, ENTRY_CHANGE_PHONE_NUMBER);
        intent.putExtra("phone_validated", phoneValidated);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void openChangeAddressForResult(Activity activity, int requestCode) {
        openForResult(activity, CHANGE_ADDRESS, requestCode);
    }

    public final void openChangeGenderForResult(Activity activity, int requestCode) {
        openForResult(activity, CHANGE_GENDER, requestCode);
    }

    public final void openChangeBirthDateForResult(Activity activity, int requestCode) {
        openForResult(activity, CHANGE_BIRTH_DATE, requestCode);
    }

    public final void openPrivacyPage(Context context) {
        // The privacy page and the student membership request are opened without extras; the
        // membership one answers under requestCode.
        open(context, PRIVACY_PAGE);
    }

    public final void toRequestStudentIdForResult(Activity activity, int requestCode) {
        openForResult(activity, STUDENT_MEMBERSHIP, requestCode);
    }

    public final void openDeleteAccountReason(Context context) {
        // The first screen of account deletion; the reason chosen there goes on to
        // openDeleteAccount.
        open(context, DELETE_ACCOUNT_REASON);
    }

    /**
     * isDeleted opens the screen of an account already waiting for deletion.
     */
    public final void openDeleteAccount(Context context, String reason, boolean isDeleted) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, DELETE_ACCOUNT);
        // The reason is put even when null, and isDeleted is always written.
        intent.putExtra("reason", reason);
        intent.putExtra("isDeleted", isDeleted);
        context.startActivity(intent);
    }

    private static Intent flowIntent(Context context, String activityClassName, ProgressSteps steps, ProfileScreen start) {
        // Steps and start are put only when non-null, but the LOGIN_FLOW entry point is always
        // put, so every flow screen knows it runs inside the login flow.
        Intent intent = intentFor(context, activityClassName);
        if (steps != null) {
            intent.putExtra(EXTRA_STEPS, steps);
        }
        if (start != null) {
            intent.putExtra(EXTRA_START, start);
        }
        intent.putExtra(EXTRA_ENTRY_POINT, ENTRY_LOGIN_FLOW);
        return intent;
    }

    /**
     * Maps a flow step to its screen. Any step without a case here gives null, which makes
     * openOnboardingFlow end the flow instead of opening a screen.
     */
    private static String stepScreen(ProfileEditField step) {
        switch (step) {
            case TERMS:
                return ACCEPT_TERMS;
            case NAME:
                return CHANGE_NAME;
            case PHONE:
                return CHANGE_PHONE;
            case CREDIT_CARD:
                return ADD_CREDIT_CARD;
            case BIKEPASS:
                return PRODUCTS;
            default:
                return null;
        }
    }

    /**
     * Opens the step after current in steps (the first one when current is not among them, as
     * for APP), carrying the steps and the screen the flow started from. With no step left, or no
     * steps, the flow ends on the screen it started from.
     */
    public final void openOnboardingFlow(Context context, ProgressSteps steps, ProfileEditField current, ProfileScreen start) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (steps != null) {
            List<?> list = steps.getSteps();
            // indexOf gives -1 for a current step that is not in the list, so next becomes 0 and
            // the first step opens. For example, steps [TERMS, NAME, PHONE] with current NAME
            // gives next 2 and opens CHANGE_PHONE; with current PHONE next is 3, equal to the
            // size, and the flow ends.
            int next = list.indexOf(current) + 1;
            if (next < list.size()) {
                String screen = stepScreen((ProfileEditField) list.get(next));
                // A step with no screen ends the flow at once rather than moving past it to a
                // later step.
                if (screen != null) {
                    // The same steps and start go on to the next screen, which calls back here
                    // when it is done, so the flow runs step by step until the list ends.
                    context.startActivity(flowIntent(context, screen, steps, start));
                    return;
                }
            }
        }
        finishProfileFlow(context, start);
    }

    private void finishProfileFlow(Context context, ProfileScreen start) {
        // A flow with no known starting screen ends on the map, as a new task root.
        if (start == null) {
            openMain(context, null);
            return;
        }
        switch (start) {
            case MY_PROFILE: {
                Intent intent = intentFor(context, MY_PROFILE);
                // CLEAR_TOP returns to the profile screen already in the task, finishing the flow
                // screens stacked above it instead of opening a second profile.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return;
            }
            case REDEEM_CODE:
                // A flow begun from code redemption ends on the issuer list with no deep link.
                toRedeemCode(context, null);
                return;
            case PURCHASE_BIKEPASS:
                // The purchase start ends on the product list with the BIKEPASS_FLOW entry point,
                // while the bike pass page start ends on the plain list.
                openBuyBikePass(context);
                return;
            case BIKEPASS_PAGE:
                open(context, PRODUCTS);
                return;
            default:
                // Any other starting screen ends on the map, like a null start.
                openMain(context, null);
        }
    }

    public final void openNextStep(Context context, ProgressSteps steps, ProfileEditField current, ProfileScreen start) {
        // openNextStep, openNextProfileStep, openProfileSteps and openProfileCompletion are
        // aliases of openOnboardingFlow with the same arguments.
        openOnboardingFlow(context, steps, current, start);
    }

    public final void openNextProfileStep(Context context, ProgressSteps steps, ProfileEditField current, ProfileScreen start) {
        openOnboardingFlow(context, steps, current, start);
    }

    public final void openProfileSteps(Context context, ProgressSteps steps, ProfileEditField current, ProfileScreen start) {
        openOnboardingFlow(context, steps, current, start);
    }

    public final void openProfileCompletion(Context context, ProgressSteps steps, ProfileEditField current, ProfileScreen start) {
        openOnboardingFlow(context, steps, current, start);
    }

    /**
     * Leaving the card step moves the flow on as skipping it does.
     */
    public final void closeAddCard(Context context, ProgressSteps steps, ProfileEditField current, ProfileScreen start) {
        // Passes the same current step on, so the step after the card screen opens, or the flow
        // ends when the card was the last one.
        openOnboardingFlow(context, steps, current, start);
    }

    public final void openPhoneValidationInLoginFlow(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Carries neither steps nor start, only the LOGIN_FLOW entry point, so any
        // openOnboardingFlow call from that screen ends the flow on the map.
        context.startActivity(flowIntent(context, CHANGE_PHONE, null, null));
    }

    public final void startPhoneVerification(Activity activity, int requestCode, ProgressSteps steps, ProfileScreen start) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Carries the flow's steps and start but, unlike flowIntent, no entry point; the
        // validation result returns to the caller under requestCode.
        Intent intent = intentFor(activity, PHONE_VALIDATION_CODE);
        if (steps != null) {
            intent.putExtra(EXTRA_STEPS, steps);
        }
        if (start != null) {
            intent.putExtra(EXTRA_START, start);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // ---- coupons and codes ----

    /**
     * A coupon template deep link, when given, is handed to the issuer list.
     */
    public final void toRedeemCode(Context context, String deepLink) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, SELECT_ISSUER);
        if (deepLink != null) {
            // Put only when non-null, so the issuer list sees no key for a plain code entry.
            intent.putExtra(EXTRA_DEEPLINK, deepLink);
        }
        context.startActivity(intent);
    }

    public static void toRedeemCode$default(IntentNavigator navigator, Context context, String deepLink, int mask, Object marker) {
        // Bit 2 drops the deep link: mask 2 opens the plain issuer list.
        navigator.toRedeemCode(context, (mask & 2) != 0 ? null : deepLink);
    }

    public final void openSelectIssuer(Context context, String deepLink) {
        // openSelectIssuer passes the deep link on; openCodeEntry below always opens without one.
        toRedeemCode(context, deepLink);
    }

    public final void openCodeEntry(Context context) {
        toRedeemCode(context, null);
    }

    public final void openRedeemRecommendCoupon(Context context, String couponCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = intentFor(context, REDEEM_RECOMMEND_COUPON);
        // The recommended coupon's code goes under code, put even when null.
        intent.putExtra("code", couponCode);
        context.startActivity(intent);
    }

    private static Intent couponIntent(Context context, String activityClassName, IssuerResponse issuer, PrefixCodePairList selectedData) {
        Intent intent = intentFor(context, activityClassName);
        // The issuer is always put, even when null, while the selected answers are put only when
        // given.
        intent.putExtra(EXTRA_ISSUER, issuer);
        if (selectedData != null) {
            intent.putExtra(EXTRA_SELECTED_DATA, selectedData);
        }
        return intent;
    }

    /**
     * The code step; imageUri is the photo of the coupon, when there is one.
     */
    public final void openDiscountCode(Context context, IssuerResponse issuer, String imageUri, int step, PrefixCodePairList selectedData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = couponIntent(context, COUPON_CODE, issuer, selectedData);
        if (imageUri != null) {
            intent.putExtra(EXTRA_URI, imageUri);
        }
        // The step is always written, so the code screen knows where it stands in the issuer's
        // steps.
        intent.putExtra(EXTRA_STEP, step);
        context.startActivity(intent);
    }

    public static void openDiscountCode$default(IntentNavigator navigator, Context context, IssuerResponse issuer, String imageUri, int step, PrefixCodePairList selectedData, int mask, Object marker) {
        // imageUri is argument 2, so bit 4 drops the photo; issuer, step and selectedData always
        // pass through as given.
        navigator.openDiscountCode(context, issuer, (mask & 4) != 0 ? null : imageUri, step, selectedData);
    }

    /** The issuer's questions, the first step of an issuer that asks any. */
    public final void openAdditionalInfoCoupon(Context context, IssuerResponse issuer) {
        Intrinsics.checkNotNullParameter(context, "context");
        // No selected answers yet, since this is where the issuer's questions are answered.
        context.startActivity(couponIntent(context, ADDITIONAL_INFO_COUPON, issuer, null));
    }

    public final void openUploadImageCouponAtStep(Context context, IssuerResponse issuer, PrefixCodePairList selectedData, int step) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = couponIntent(context, UPLOAD_IMAGE_COUPON, issuer, selectedData);
        // The step index is always written, as on the code screen.
        intent.putExtra(EXTRA_STEP, step);
        context.startActivity(intent);
    }

    public final void openCouponSummary(Context context, IssuerResponse issuer, PrefixCodePairList selectedData, String code, String imageUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = couponIntent(context, RECAP_COUPON_CODE, issuer, selectedData);
        // The summary gets the entered code under code and the photo uri only when there is one.
        intent.putExtra("code", code);
        if (imageUri != null) {
            intent.putExtra(EXTRA_URI, imageUri);
        }
        context.startActivity(intent);
    }

    /**
     * Closing the coupon flow returns to the main screen.
     */
    public static void finishFlow$default(IntentNavigator navigator, Context context, String deepLink, int mask, Object marker) {
        // Forwards to openMain$default, so the map becomes the root of a new task and the coupon
        // screens are cleared; mask 2 drops the deep link.
        openMain$default(navigator, context, deepLink, mask, marker);
    }
}
