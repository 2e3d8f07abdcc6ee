package app.di;

import dk.privifen.mobile.feature.helpscreen.NoInternetActivity;
import dk.privifen.mobile.feature.launcher.LauncherActivity;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.maintenance.MaintenanceActivity;
import dk.privifen.mobile.feature.webview.WebViewActivity;
import dk.privifen.mobile.ui.BaseBindingActivity;
import dk.privifen.mobile.ui.BaseGobikeActivity;
// Area: account
import dk.privifen.mobile.feature.login.alternative.MailLoginActivity;
import dk.privifen.mobile.feature.login.alternative.PinCodeLoginActivity;
import dk.privifen.mobile.feature.login.magiclink.EnterValidationCodeActivity;
import dk.privifen.mobile.feature.login.magiclink.ValidateEmailActivity;
import dk.privifen.mobile.feature.profile.delete_account.DeleteAccountActivity;
import dk.privifen.mobile.feature.profile.delete_account.DeleteAccountReasonActivity;
import dk.privifen.mobile.feature.profile.ChangeAddressActivity;
import dk.privifen.mobile.feature.profile.ChangeBirthDateActivity;
import dk.privifen.mobile.feature.profile.ChangeGenderActivity;
import dk.privifen.mobile.feature.profile.ChangeNameActivity;
import dk.privifen.mobile.feature.profile.RecoverPincodeActivity;
// Area: map and ride
import dk.privifen.mobile.ui.BaseDrawerActivity;

/**
 * The subcomponent of one screen, made by AppComponent2.createInjector with the screen in its
 * ScreenModule. Each inject fills the fields of the screen it is given.
 */
public interface ActivityInjector {
    /**
     * The fields every screen has; BaseGobikeActivity injects them when it is created. (Not an
     * inject overload, so that a screen without its own overload does not fall back to it.)
     */
    void injectScreen(BaseGobikeActivity activity);

    void inject(BaseBindingActivity activity);

    void inject(LauncherActivity activity);

    void inject(LoginActivity activity);

    void inject(MaintenanceActivity activity);

    void inject(NoInternetActivity activity);

    void inject(WebViewActivity activity);

    // Area: account
    void inject(MailLoginActivity activity);

    void inject(PinCodeLoginActivity activity);

    void inject(ValidateEmailActivity activity);

    void inject(EnterValidationCodeActivity activity);

    void inject(DeleteAccountActivity activity);

    void inject(DeleteAccountReasonActivity activity);

    void inject(ChangeNameActivity activity);

    void inject(ChangeBirthDateActivity activity);

    void inject(ChangeGenderActivity activity);

    void inject(ChangeAddressActivity activity);

    void inject(RecoverPincodeActivity activity);

    // Area: map and ride
    void inject(BaseDrawerActivity activity);
}
