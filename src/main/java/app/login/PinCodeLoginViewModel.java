/*
 * Drives a pin code login screen on top of LoginViewModel: the screen fills the pinCode and
 * confirmation LiveData, and onReady marks the activity busy and calls login. login passes both
 * values to AuthManager.login, runs the request on the RxJava io scheduler and delivers the
 * outcome on the Android main thread. The six dependencies go to the base class and are also kept
 * in fields.
 */
package app.login;

import androidx.lifecycle.MutableLiveData;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.subscription.SubscriptionService;

import dk.privifen.mobile.feature.login.LoginViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class PinCodeLoginViewModel extends LoginViewModel {

    private final AuthManager authManager;
    private final BikeRepository bikeRepository;
    private final SubscriptionService productsRepository;
    private final DockStationRepository dockingStationRepository;
    private final AppConfig config;
    private final TenantSettings settingsRepository;

    /**
     * Both holders are read only at login time, so later edits do not trigger another request.
     */
    private MutableLiveData<String> pinCode = new MutableLiveData<>();
    private MutableLiveData<String> confirmation = new MutableLiveData<>();

    public PinCodeLoginViewModel(
            AuthManager authManager, BikeRepository bikeRepository, SubscriptionService productsRepository, DockStationRepository dockingStationFirestoreRepository, AppConfig config, TenantSettings settingsRepository) {
        super(authManager, bikeRepository, productsRepository, dockingStationFirestoreRepository, config, settingsRepository);
        this.authManager = authManager;
        this.bikeRepository = bikeRepository;
        this.productsRepository = productsRepository;
        this.dockingStationRepository = dockingStationFirestoreRepository;
        this.config = config;
        this.settingsRepository = settingsRepository;
    }

    @Override
    public void onReady() {
        // Busy is set before login starts so the screen shows progress while the request runs.
        getActivityCallback().setBusy(true);
        login();
    }

    public MutableLiveData<String> getConfirmation() {
        return confirmation;
    }

    public MutableLiveData<String> getPinCode() {
        return pinCode;
    }

    /**
     * Unset pin or confirmation values are sent as the literal text "null" because of
     * String.valueOf. The subscription goes to getDisposables(); success sets loginSuccess to
     * true, and errors go to handleError.
     */
    public final void login() {
        // Adding the subscription to getDisposables() ties its lifetime to the disposables the
        // base class holds, so disposing them drops a pending result.
        getDisposables()
            .add(authManager.login(String.valueOf(pinCode.getValue()), String.valueOf(confirmation.getValue()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> getLoginSuccess().postValue(true),
                            responseError -> handleError(responseError)));
    }
}
