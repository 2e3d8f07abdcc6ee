package email;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.subscription.SubscriptionService;
import dk.privifen.mobile.feature.login.LoginViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * The view model of the screen that tells a login token was mailed. Its button mails the token
 * again to the same address.
 */
public final class EmailViewModel extends LoginViewModel {
    private String email = "";

    public EmailViewModel(AuthManager authManager, BikeRepository bikeRepository, SubscriptionService productsRepository,
            DockStationRepository dockingStationFirestoreRepository, AppConfig config, TenantSettings settingsRepository) {
        super(authManager, bikeRepository, productsRepository, dockingStationFirestoreRepository, config, settingsRepository);
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    @Override
    public void onReady() {
        getButtonUiModel().setBusy(true);
        checkEmail(this.email);
    }
}
