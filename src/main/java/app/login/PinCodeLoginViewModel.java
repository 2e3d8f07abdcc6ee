package app.login;

import androidx.lifecycle.m0_2;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.subscription.SubscriptionService;

import dk.privifen.mobile.feature.login.LoginViewModel;

public final class PinCodeLoginViewModel extends LoginViewModel {

    private final AuthManager authManager;
    private final BikeRepository bikeRepository;
    private final SubscriptionService productsRepository;
    private final DockStationRepository dockingStationRepository;
    private final AppConfig config;
    private final TenantSettings settingsRepository;

    private m0_2<String> pinCode = new m0_2<>();
    private m0_2<String> confirmation = new m0_2<>();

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
        getActivityCallback().get2(true);
        // Starts login straight away, with no local check of the pin or the confirmation.
        login();
    }

    public m0_2<String> getConfirmation() {
        return confirmation;
    }

    public m0_2<String> getPinCode() {
        return pinCode;
    }

    /**
     * Unset pin or confirmation values are sent as the literal text "null" because of
     * String.valueOf. The subscription goes to getDisposables(); success sets the loading state to
     * true, and errors go to handleError.
     */
    public final void login() {
        getDisposables()
            .e(authManager.login2(String.valueOf(pinCode.f()), String.valueOf(confirmation.f()))
                    .u(fv.a_2.b())
                    .n(ju.a_2.a())
                    .s(data -> getLoadingState().n(true),
                            responseError -> handleError(responseError)));
    }
}
