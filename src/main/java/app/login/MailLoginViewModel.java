/*
 * Drives an email-based login screen on top of LoginViewModel: the screen writes the address into
 * the email LiveData, and onReady marks the activity busy and submits it. Submission reports a
 * demo-only error in the prototype environment, reports an invalid-email error when the format
 * check fails, and otherwise hands the address to the inherited checkEmail. The six dependencies
 * go to the base class and are also kept in fields.
 */
package app.login;

import androidx.lifecycle.MutableLiveData;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.core.AppUtils;
import app.model.BuildFlavor;
import app.model.Environment;
import app.subscription.SubscriptionService;

import dk.privifen.mobile.feature.login.LoginViewModel;

public final class MailLoginViewModel extends LoginViewModel {

    private final AuthManager authManager;
    private final BikeRepository bikeRepository;
    private final SubscriptionService productsRepository;
    private final DockStationRepository dockingStationRepository;
    private final AppConfig config;
    private final TenantSettings settingsRepository;

    /**
     * Two-way holder for the typed address; it is read only when onReady runs.
     */
    private MutableLiveData<String> email = new MutableLiveData<>();

    public MailLoginViewModel(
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
        getActivityCallback().setBusy(true);
        // String.valueOf turns an unset value into the text "null", which is then judged by the
        // email format check like any other input.
        submitEmail(String.valueOf(email.getValue()));
    }

    private void submitEmail(String emailAddress) {
        // The environment check comes first, so in the prototype build even a well-formed address
        // gets the demo error.
        if (BuildFlavor.instance.getEnvironment() == Environment.PROTOTYPE) {
            getLoginError().setValue(LoginError.ERROR_DEMO_FUNCTION_NOT_AVAILABLE);
        } else if (AppUtils.instance.isValidEmail(emailAddress)) {
            checkEmail(emailAddress);
        } else {
            getLoginError().setValue(LoginError.EMAIL_NOT_VALID);
        }
    }

    public MutableLiveData<String> getEmail() {
        return email;
    }
}
