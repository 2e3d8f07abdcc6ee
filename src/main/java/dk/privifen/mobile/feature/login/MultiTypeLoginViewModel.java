package dk.privifen.mobile.feature.login;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import org.json.JSONException;

import app.analytics.ActionResult;
import app.analytics.FlowAction;
import app.analytics.RideActionResult;
import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.model.ErrorCode;
import app.network.StatusException;
import app.subscription.SubscriptionService;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseViewModel;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import logging.LoggerFactory;

/**
 * The state shared by the login screens. After a successful login checkDockingStationState loads
 * the docking stations and the user, then tells the screen where to go on: terms to accept, the
 * map, or the ride of an active trip.
 */
public class MultiTypeLoginViewModel extends BaseViewModel {
    protected final AuthManager authManager;
    protected final BikeRepository bikeRepository;
    protected final SubscriptionService productsRepository;
    protected final DockStationRepository dockingStationRepository;
    protected final AppConfig config;
    protected final TenantSettings settingsRepository;
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(MultiTypeLoginViewModel.class);

    private final MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    private final MutableLiveData<LoginError> loginError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, Boolean>> tokenResult = new MutableLiveData<>();
    private final MutableLiveData<ActionResult> navigation = new MutableLiveData<>();
    private final NavigationState rideAction = new NavigationState();

    public MultiTypeLoginViewModel(AuthManager authManager, BikeRepository bikeRepository, SubscriptionService productsRepository,
            DockStationRepository dockingStationFirestoreRepository, AppConfig config, TenantSettings settingsRepository) {
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(productsRepository, "productsRepository");
        Intrinsics.checkNotNullParameter(dockingStationFirestoreRepository, "dockingStationFirestoreRepository");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.authManager = authManager;
        this.bikeRepository = bikeRepository;
        this.productsRepository = productsRepository;
        this.dockingStationRepository = dockingStationFirestoreRepository;
        this.config = config;
        this.settingsRepository = settingsRepository;
    }

    public final MutableLiveData<Boolean> getLoginSuccess() {
        return this.loginSuccess;
    }

    public final MutableLiveData<LoginError> getLoginError() {
        return this.loginError;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * The email a token was sent to, and whether it can be validated.
     */
    public final MutableLiveData<Pair<String, Boolean>> getTokenResult() {
        return this.tokenResult;
    }

    public final MutableLiveData<ActionResult> getNavigation() {
        return this.navigation;
    }

    public final MutableLiveData<RideActionResult> getRideAction() {
        return this.rideAction;
    }

    public final NavigationState getNavigationState() {
        return this.rideAction;
    }

    /**
     * True when the login methods of the app config offer Google, Apple or Facebook. Methods that
     * are not a JSON object offer none.
     */
    public final boolean isSocialLoginAvailable() {
        try {
            LoginMethods methods = LoginMethods.parser.fromJson(this.config.getAvailableLoginMethods());
            return methods.getHasGoogleLogin() || methods.getHasAppleLogin() || methods.getHasFacebookLogin();
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Reports a login that went through: loginSuccess is set and loading ends.
     */
    protected final void onLoggedIn() {
        this.loading.setValue(Boolean.FALSE);
        this.loginSuccess.setValue(Boolean.TRUE);
    }

    /**
     * A refused login is told as the LoginError of the back end's code (see loginErrorOf).
     */
    public final void handleError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.logger.error("login failed: " + error.getMessage());
        this.loading.setValue(Boolean.FALSE);
        LoginError loginError = LoginError.UNEXPECTED;
        if (error instanceof StatusException) {
            loginError = loginErrorOf(((StatusException) error).getStatus().getErrorCode());
        }
        this.loginError.setValue(loginError);
    }

    /**
     * The LoginError the login screens tell for a code the back end refused a login with; a code
     * they have no message for is unexpected.
     */
    protected static final LoginError loginErrorOf(int code) {
        ErrorCode errorCode = ErrorCode.lookup.fromCode(code);
        if (errorCode == null) {
            return LoginError.UNEXPECTED;
        }
        switch (errorCode) {
            case AuthInvalidCredentials:
                return LoginError.INCORRECT_CREDENTIALS;
            case AuthUserBannedOrDeleted:
                return LoginError.USER_DELETED_OR_BANNED;
            case AuthMaxFailedAttemptsCountReached:
                return LoginError.INCORRECT_CREDENTIALS_USER_STATUS_PW_RESET;
            case AuthUserWaitingForDelete:
                return LoginError.USER_WAITING_FOR_DELETE;
            case AuthInvalidTokenCredentials:
                return LoginError.TOKEN_INVALID;
            case AuthInvalidFacebookMail:
                return LoginError.FACEBOOK_USER_DECLINED_EMAIL;
            case AuthTokenExpired:
                return LoginError.TOKEN_EXPIRED;
            case UserEmailNotValid:
                return LoginError.EMAIL_NOT_VALID;
            case UserEmailNotUnique:
                return LoginError.EMAIL_ALREADY_USED;
            default:
                return LoginError.UNEXPECTED;
        }
    }

    /**
     * Loads the docking stations, then the user. Terms not yet accepted come first, then an active
     * trip; otherwise the map. A failure on the way is an internet issue.
     */
    public final void checkDockingStationState() {
        this.loading.setValue(Boolean.TRUE);
        this.dockingStationRepository.fetchDockingStations(() -> {
            checkUser();
            return Unit.INSTANCE;
        }, () -> {
            this.loading.setValue(Boolean.FALSE);
            this.rideAction.setValue(new RideActionResult(FlowAction.INTERNET_ISSUE, null, true));
            return Unit.INSTANCE;
        });
    }

    private final void checkUser() {
        // The tenant settings (service hours among them) are kept as the launcher keeps them.
        getDisposables().add(Single.zip(this.authManager.fetchCurrentUser(), this.authManager.fetchTenantSettings(), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userAndSettings -> {
                    this.loading.setValue(Boolean.FALSE);
                    this.settingsRepository.updateFromResponse(userAndSettings.getSecond());
                    onUser(userAndSettings.getFirst());
                }, error -> {
                    this.logger.error("checkDockingStationState: " + error.getMessage());
                    this.loading.setValue(Boolean.FALSE);
                    this.rideAction.setValue(new RideActionResult(FlowAction.INTERNET_ISSUE, null, true));
                }));
    }

    private final void onUser(User user) {
        if (!user.getTermsAccepted()) {
            this.navigation.setValue(new ActionResult(FlowAction.ACCEPT_TERMS, true));
        } else if (user.getActiveTripId() != null && user.getActiveTripId().longValue() != 0L) {
            this.rideAction.setValue(new RideActionResult(FlowAction.RIDE, null, true));
        } else {
            this.navigation.setValue(new ActionResult(FlowAction.MAP, true));
        }
    }

    /**
     * Results of screens opened for a login are not used here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * A login still loading when the screen stops no longer shows as loading.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        this.loading.setValue(Boolean.FALSE);
    }

    /**
     * The ride action results. A screen that has handled one stops listening, so each is handled
     * once.
     */
    public static final class NavigationState extends MutableLiveData<RideActionResult> {
        public final void consume(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            removeObservers(owner);
        }
    }

    public enum LoginError {
        INCORRECT_CREDENTIALS,
        INCORRECT_CREDENTIALS_USER_STATUS_DELETED_OR_BANNED,
        INCORRECT_CREDENTIALS_USER_STATUS_WAITING_FOR_DELETE,
        INCORRECT_CREDENTIALS_USER_STATUS_PW_RESET,
        USER_DELETED_OR_BANNED,
        USER_WAITING_FOR_DELETE,
        EMAIL_ALREADY_USED,
        EMAIL_NOT_VALID,
        TOKEN_EXPIRED,
        TOKEN_INVALID,
        FACEBOOK_USER_DECLINED_EMAIL,
        FACEBOOK_USER_LOGIN_CANCELED,
        ERROR_DEMO_FUNCTION_NOT_AVAILABLE,
        UNEXPECTED
    }
}
