package dk.privifen.mobile.feature.login;

import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.subscription.SubscriptionService;
import dk.privifen.mobile.ui.ConsentStateHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * The login screen's view model: social logins and the errors a magic link brings back. The login
 * forms (mail, PIN, token) share its progress button state: a click on the button while it shows
 * calls onReady.
 */
public class LoginViewModel extends MultiTypeLoginViewModel {
    private final ConsentStateHolder buttonUiModel = new ConsentStateHolder() {
        @Override
        public void show(Context context) {
            onReady();
        }
    };

    /** Hands Facebook's login result (the screen's onActivityResult) to the callback below. */
    private final CallbackManager facebookCallbacks = CallbackManager.Factory.create();

    public LoginViewModel(AuthManager authManager, BikeRepository bikeRepository, SubscriptionService productsRepository,
            DockStationRepository dockingStationFirestoreRepository, AppConfig config, TenantSettings settingsRepository) {
        super(authManager, bikeRepository, productsRepository, dockingStationFirestoreRepository, config, settingsRepository);
        LoginManager.Companion.getInstance().registerCallback(this.facebookCallbacks, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                loginWithFacebook(result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                getLoginError().setValue(LoginError.FACEBOOK_USER_LOGIN_CANCELED);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.facebookCallbacks.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A link the back end refused (the launcher's login with it) is told as a refused login.
     */
    public final void showMagicLinkError(int errorCode) {
        getLoginError().setValue(loginErrorOf(errorCode));
    }

    /**
     * Logs in with the account's id token.
     */
    public final void loginWithGoogle(GoogleSignInAccount account) {
        Intrinsics.checkNotNullParameter(account, "account");
        getLoading().setValue(Boolean.TRUE);
        getDisposables().add(this.authManager.loginWithGoogle(String.valueOf(account.getIdToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoggedIn(), this::handleError));
    }

    /**
     * Logs in with the access token Facebook's login gave.
     */
    public final void loginWithFacebook(String accessToken) {
        getLoading().setValue(Boolean.TRUE);
        getDisposables().add(this.authManager.loginWithFacebook(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoggedIn(), this::handleError));
    }

    /**
     * The progress button's state, under the names the screens and layouts read it by.
     */
    public final ConsentStateHolder getButtonUiModel() {
        return this.buttonUiModel;
    }

    public final ConsentStateHolder getActivityCallback() {
        return this.buttonUiModel;
    }

    public final ConsentStateHolder getConsentState() {
        return this.buttonUiModel;
    }

    /**
     * The form's button was pressed; the forms that submit something override it.
     */
    public void onReady() {
    }

    /**
     * Mails a login token to the address (the back end makes a user for a new one). tokenResult
     * then holds the address and whether the mail went out.
     */
    public final void checkEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        getDisposables().add(this.authManager.signupWithEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sent -> getTokenResult().setValue(new Pair<>(email, sent)), this::handleError));
    }
}
