/*
 * Holds the typed login code and shows the login button only while that code has non-blank text.
 * On onReady it logs in with the trimmed code through authManager, off the main thread. The
 * results reach the screen through the base class's LiveData, which the four event getters expose
 * under new names. LoadingState turns the view model's flags into changes on the button model.
 */
package qr;

import androidx.lifecycle.MutableLiveData;

import app.analytics.ActionResult;
import app.analytics.RideActionResult;
import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.subscription.SubscriptionService;
import dk.privifen.mobile.feature.login.LoginViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The view model of the screen where the code of a mailed login token is typed in. Its button
 * logs in with the code; it shows only while a code is entered.
 */
public final class EnterValidationViewModel extends LoginViewModel {
    private final LoadingState loadingState = new LoadingState();
    /**
     * Empty until updateCode is called; onReady trims whatever is held here at that moment.
     */
    private String code = "";

    public EnterValidationViewModel(AuthManager authManager, BikeRepository bikeRepository, SubscriptionService productsRepository,
            DockStationRepository dockingStationFirestoreRepository, AppConfig config, TenantSettings settingsRepository) {
        super(authManager, bikeRepository, productsRepository, dockingStationFirestoreRepository, config, settingsRepository);
    }

    public final LoadingState getLoadingState() {
        return this.loadingState;
    }

    public final MutableLiveData<Boolean> getLoginSuccessEvent() {
        return getLoginSuccess();
    }

    public final MutableLiveData<LoginError> getErrorEvent() {
        return getLoginError();
    }

    public final MutableLiveData<ActionResult> getNavigationEvent() {
        return getNavigation();
    }

    public final MutableLiveData<RideActionResult> getRideActionEvent() {
        return getRideAction();
    }

    public final void updateCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // A blank code such as "  " hides the button, while " 1 " shows it; the spaces are only
        // stripped when onReady sends the code.
        this.code = code;
        this.loadingState.setFlag(!StringsKt.isBlank(code));
    }

    @Override
    public void onReady() {
        this.loadingState.setLoading(true);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onLoggedIn and handleError run there; the subscription is added to the base class's
        // disposables.
        getDisposables().add(this.authManager.loginWithEmailToken(StringsKt.trim((CharSequence) this.code).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoggedIn(), this::handleError));
    }

    /**
     * The button's state: the flag shows it, loading shows its progress.
     */
    public final class LoadingState {
        public final void setFlag(boolean shown) {
            getButtonUiModel().setVisible(shown);
        }

        public final void setLoading(boolean loading) {
            getButtonUiModel().setBusy(loading);
        }
    }
}
