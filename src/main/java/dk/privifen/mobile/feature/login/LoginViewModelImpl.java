/*
 * Adds no behaviour to LoginViewModel; it is a final subclass that passes its six dependencies
 * through unchanged.
 */
package dk.privifen.mobile.feature.login;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.subscription.SubscriptionService;

/**
 * The LoginViewModel that ViewModelModule.provideLoginViewModel asks the ViewModelStore for.
 */
public final class LoginViewModelImpl extends LoginViewModel {

    /**
     * Arguments reach MultiTypeLoginViewModel in the same order; that constructor rejects nulls,
     * and LoginViewModel's registers the Facebook callback.
     */
    public LoginViewModelImpl(AuthManager authManager, BikeRepository bikeRepository, SubscriptionService productsRepository,
            DockStationRepository dockingStationFirestoreRepository, AppConfig config, TenantSettings settingsRepository) {
        super(authManager, bikeRepository, productsRepository, dockingStationFirestoreRepository, config, settingsRepository);
    }
}
