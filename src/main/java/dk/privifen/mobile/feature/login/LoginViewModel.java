package dk.privifen.mobile.feature.login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.subscription.SubscriptionService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * The login screen's view model: social logins and the errors a magic link brings back.
 */
public class LoginViewModel extends MultiTypeLoginViewModel {

    public LoginViewModel(AuthManager authManager, BikeRepository bikeRepository, SubscriptionService productsRepository,
            DockStationRepository dockingStationFirestoreRepository, AppConfig config, TenantSettings settingsRepository) {
        super(authManager, bikeRepository, productsRepository, dockingStationFirestoreRepository, config, settingsRepository);
    }

    /**
     * 813 is a token the back end refused; any other code is unexpected.
     */
    public final void showMagicLinkError(int errorCode) {
        getLoginError().setValue(errorCode == 813 ? LoginError.TOKEN_INVALID : LoginError.UNEXPECTED);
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
}
