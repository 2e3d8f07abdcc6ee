/*
 * Base screen for the login flows that turns view model events into UI work, such as opening the
 * next screen, showing a non-cancelable error popup or finishing the login. The constructor builds
 * one observer per event type, and each calls a static handler with this activity.
 * setupCommonViews registers the token, navigation and ride action observers, and the others are
 * handed out through getters for the caller to register. A view model must be set before any of
 * this runs, because getViewModel throws while it is unset. hideLoading, dismissDialogs, onLogout
 * and onLoginSucceeded have empty bodies here and can be overridden.
 */
package dk.privifen.mobile.feature.login;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.IntentNavigator;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.ActionResult;
import app.analytics.RideActionResult;

import app.booking.PopupWithIconDialog;

public class MultiTypeLoginActivity extends BaseActivity {
    /**
     * Must be assigned through setViewModel before setupCommonViews or any handler runs; read it
     * through getViewModel, which fails fast while it is null.
     */
    public MultiTypeLoginViewModel viewModel;

    public static final MultiTypeLoginActivity.Companion Companion = new MultiTypeLoginActivity.Companion((DefaultConstructorMarker)null);
    private String screenTag;
    /**
     * The pair carries an email and whether the token request succeeded.
     */
    private final Observer<Pair<String, Boolean>> tokenEvent;
    private final Observer<MultiTypeLoginViewModel.LoginError> errorEvent;
    private final Observer<Boolean> loginSuccessEvent;
    private final Observer<ActionResult> navigationEvent;
    private final Observer<RideActionResult> rideActionEvent;
    private final Observer<Boolean> loadingEvent;

    public void hideLoading() {
    }

    /**
     * On success, opens email validation for that email with request code 2010, and its result
     * comes back through onActivityResult. On failure, shows the generic unexpected-error popup on
     * the UI thread. In both cases, hiding the loading is requested first.
     */
    private static final void onTokenResult(MultiTypeLoginActivity activity, Pair<String, Boolean> it) {
        activity.runOnUiThread(() -> onTokenResultHideLoading(activity));
        if ((Boolean)it.getSecond()) {
            String email = (String)it.getFirst();
            activity.getNavigator().openValidateEmail(activity, email, 2010);
        } else {
            activity.runOnUiThread(() -> onTokenResultShowError(activity));
        }

    }

    private static final void onTokenResultHideLoading(MultiTypeLoginActivity activity) {
        activity.hideLoading();
    }

    private static final void onTokenResultShowError(MultiTypeLoginActivity activity) {
        activity.showErrorDialog(R.string.component_popup_unexpected_message, R.string.component_popup_unexpected_message, 0);
    }

    /**
     * Hides loading and dismisses open dialogs, then maps the error to a popup in two passes: the
     * first switch picks the code shown in the popup, the second picks the title and message. For
     * example, EMAIL_ALREADY_USED gives code 103 with the email-already-used texts, while both
     * deleted-or-banned variants share code 102. Any value not listed falls back to the
     * unexpected-error popup with code 0.
     */
    private static final void onErrorEvent(MultiTypeLoginActivity activity, MultiTypeLoginViewModel.LoginError it) {
        activity.runOnUiThread(() -> onErrorEventHideLoading(activity));
        activity.dismissDialogs();
        int displayMessage;
        switch(it) {
            case INCORRECT_CREDENTIALS_USER_STATUS_DELETED_OR_BANNED:
            case USER_DELETED_OR_BANNED:
                displayMessage = 102;
                break;
            case EMAIL_ALREADY_USED:
                displayMessage = 103;
                break;
            case INCORRECT_CREDENTIALS_USER_STATUS_WAITING_FOR_DELETE:
            case USER_WAITING_FOR_DELETE:
                displayMessage = 101;
                break;
            case EMAIL_NOT_VALID:
                displayMessage = 104;
                break;
            default:
                displayMessage = -1;
        }

        switch(it) {
            case INCORRECT_CREDENTIALS:
                activity.showErrorDialog(R.string.view_submit_pincode_popup_invalid_credentials, R.string.view_submit_pincode_popup_invalid_credentials, 0);
                break;
            case INCORRECT_CREDENTIALS_USER_STATUS_DELETED_OR_BANNED:
            case USER_DELETED_OR_BANNED:
                activity.showErrorDialog(R.string.component_popup_banned_deleted_user_title, R.string.component_popup_banned_deleted_user_message, displayMessage);
                break;
            case EMAIL_ALREADY_USED:
                activity.showErrorDialog(R.string.component_popup_email_already_used_title, R.string.component_popup_email_already_used_message, displayMessage);
                break;
            case INCORRECT_CREDENTIALS_USER_STATUS_WAITING_FOR_DELETE:
            case USER_WAITING_FOR_DELETE:
                activity.showErrorDialog(R.string.component_popup_deleting_user_title, R.string.component_popup_deleting_user_message, displayMessage);
                break;
            case EMAIL_NOT_VALID:
                activity.showErrorDialog(R.string.view_login_popup_email_not_valid_title, R.string.view_login_popup_email_not_valid_subtitle, displayMessage);
                break;
            case TOKEN_EXPIRED:
                activity.showErrorDialog(R.string.generic_error, R.string.view_login_popup_magic_link_token_expired, 0);
                break;
            case TOKEN_INVALID:
                activity.showErrorDialog(R.string.generic_error, R.string.view_login_popup_magic_link_token_invalid, 0);
                break;
            case INCORRECT_CREDENTIALS_USER_STATUS_PW_RESET:
                activity.showErrorDialog(R.string.component_popup_password_reset_error_message, R.string.component_popup_password_reset_error_message, 0);
                break;
            case FACEBOOK_USER_DECLINED_EMAIL:
                activity.showErrorDialog(R.string.view_login_social_facebook_error_mail_denied, R.string.view_login_social_facebook_error_mail_denied, 0);
                break;
            // A cancelled Facebook login ends silently, after the loading and dialogs have been
            // cleared above.
            case FACEBOOK_USER_LOGIN_CANCELED:
                break;
            case ERROR_DEMO_FUNCTION_NOT_AVAILABLE:
                activity.showErrorDialog(R.string.generic_operation_demo_not_available, R.string.generic_operation_demo_not_available, 0);
                break;
            default:
                activity.showErrorDialog(R.string.component_popup_unexpected_message, R.string.component_popup_unexpected_message, 0);
        }

    }

    public void dismissDialogs() {
    }

    /**
     * Called when the user has logged out; screens with a social login sign out of it.
     */
    public void onLogout() {
    }

    public String getScreenName() {
        return this.screenTag;
    }

    /**
     * setupCommonViews does not register the error, login-success and loading observers; these
     * getters let the caller register them. The get...Event getters further down return the same
     * instances.
     */
    public final Observer<Boolean> getLoginSuccessObserver() {
        return this.loginSuccessEvent;
    }

    public final Observer<MultiTypeLoginViewModel.LoginError> getLoginErrorObserver() {
        return this.errorEvent;
    }

    /**
     * The end of loading hides the loading state.
     */
    public final Observer<Boolean> getLoadingObserver() {
        return this.loadingEvent;
    }

    /**
     * Registers the observers every login screen shares: the email token, the navigation and the
     * ride action results of the view model.
     */
    public final void setupCommonViews() {
        this.getViewModel().getTokenResult().observe(this, this.tokenEvent);
        this.getViewModel().getNavigation().observe(this, this.navigationEvent);
        this.getViewModel().getRideAction().observe(this, this.rideActionEvent);
    }

    private static final void onErrorEventHideLoading(MultiTypeLoginActivity activity) {
        activity.hideLoading();
    }

    public void onLoginSucceeded() {
    }

    /**
     * LiveData delivers to observers on the main thread, so this hides loading directly. On true
     * it runs the onLoginSucceeded hook and then asks the view model to check the docking station
     * state, the same steps as a successful email validation in onActivityResult. False only hides
     * the loading.
     */
    private static final void onLoginSuccess(MultiTypeLoginActivity activity, boolean it) {
        activity.hideLoading();
        if (it) {
            activity.onLoginSucceeded();
            activity.getViewModel().checkDockingStationState();
        }

    }

    /**
     * Only ACCEPT_TERMS, PHONE_VALIDATION and MAP open a screen; any other action just hides the
     * loading. MAP passes null with a mask of 2, so the parameter after the activity takes its
     * default.
     */
    private static final void onNavigationEvent(MultiTypeLoginActivity activity, ActionResult it) {
        activity.runOnUiThread(() -> onNavigationEventHideLoading(activity));
        switch(it.getAction()) {
            case ACCEPT_TERMS:
                activity.getNavigator().openAcceptTerms(activity);
                break;
            case PHONE_VALIDATION:
                activity.getNavigator().openPhoneValidationInLoginFlow(activity);
                break;
            case MAP:
                IntentNavigator.openMap$default(activity.getNavigator(), activity, null, 2, null);
        }

    }

    private static final void onNavigationEventHideLoading(MultiTypeLoginActivity activity) {
        activity.hideLoading();
    }

    /**
     * Opens the screen for the ride action, then consumes the navigation state for this activity
     * after every event, whichever action arrived.
     */
    private static final void onRideActionEvent(MultiTypeLoginActivity activity, RideActionResult it) {
        activity.runOnUiThread(() -> onRideActionEventHideLoading(activity));
        switch(it.getAction()) {
            case VEHICLE_INTERACTION: {
                IntentNavigator navigator = activity.getNavigator();
                RideAction rideAction = it.getRideAction();
                // VEHICLE_INTERACTION needs a ride action; a null one throws NullPointerException
                // here instead of reaching the navigator.
                Intrinsics.checkNotNull(rideAction);
                navigator.openVehicleInteraction(activity, rideAction);
                break;
            }
            case RIDE:
                IntentNavigator.openRide$default(activity.getNavigator(), activity, null, 2, null);
                break;
            case INTERNET_ISSUE:
                activity.getNavigator().openNoInternet(activity);
        }

        activity.getViewModel().getNavigationState().consume(activity);
    }

    private static final void onRideActionEventHideLoading(MultiTypeLoginActivity activity) {
        activity.hideLoading();
    }

    public final Observer<Pair<String, Boolean>> getTokenEvent() {
        return this.tokenEvent;
    }

    public final Observer<MultiTypeLoginViewModel.LoginError> getErrorEvent() {
        return this.errorEvent;
    }

    public final Observer<Boolean> getLoginSuccessEvent() {
        return this.loginSuccessEvent;
    }

    public final Observer<ActionResult> getNavigationEvent() {
        return this.navigationEvent;
    }

    public final Observer<RideActionResult> getRideActionEvent() {
        return this.rideActionEvent;
    }

    /**
     * Throws UninitializedPropertyAccessException naming viewModel when it is unset, so the return
     * of null is never reached.
     */
    public final MultiTypeLoginViewModel getViewModel() {
        MultiTypeLoginViewModel model = this.viewModel;
        if (model != null) {
            return model;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return null;
        }
    }

    public final void setViewModel(MultiTypeLoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Builds a popup with the warning icon, the given title and message string resources, the code
     * (0 in most calls) and a single dismiss button. It is built as non-cancelable and shown under
     * the tag "dialog".
     */
    public void showErrorDialog(int titleStringId, int messageStringId, int displayMessage) {
        PopupWithIconDialog dialog = (new PopupWithIconDialog.Builder()).setTitleId(titleStringId).setMessage(messageStringId, null).setIcon(R.drawable.ic_warning_uikit_red).setCode(displayMessage).setPrimaryCtaTitleId(R.string.generic_dismiss).setCancelable(false).build();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        dialog.show(fragmentManager, "dialog");
    }

    /**
     * Reports the same screenTag as getScreenName.
     */
    @Override
    public String getAnalyticsScreenName() {
        return this.screenTag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2010 is the request code passed when opening the email validation screen
        if (requestCode == 2010) {
            // -1 is Activity.RESULT_OK; any other result from email validation is ignored, while
            // request codes other than 2010 go to the view model.
            if (resultCode == -1) {
                this.onLoginSucceeded();
                this.getViewModel().checkDockingStationState();
            }
        } else {
            this.getViewModel().onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Each observer is created once and captures this activity, so the instance registered with
     * LiveData is the same one the getters return, and repeated getter calls create nothing new.
     */
    public MultiTypeLoginActivity() {
        MultiTypeLoginActivity activity = this;
        this.tokenEvent = result -> onTokenResult(activity, result);
        this.errorEvent = error -> onErrorEvent(activity, error);
        this.loginSuccessEvent = success -> onLoginSuccess(activity, success);
        this.navigationEvent = result -> onNavigationEvent(activity, result);
        this.rideActionEvent = result -> onRideActionEvent(activity, result);
        // Only false reacts; true leaves the screen as it is.
        this.loadingEvent = loading -> {
            if (!loading) {
                activity.hideLoading();
            }
        };
    }

    /**
     * Holds no members; its marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
