package app.login;

import app.auth.AuthManager;

import dk.privifen.mobile.feature.login.alternative.PinCodeLoginActivity;

/** Field injection helpers for PinCodeLoginActivity. */
public final class PinCodeLoginFieldInjector {

    /** Injects field dependency 'pinCodeViewModel' (PinCodeLoginViewModel). */
    public static void injectViewModel(
            PinCodeLoginActivity instance, PinCodeLoginViewModel viewModel) {
        // Writes the activity field directly, so it must run before the activity reads
        // pinCodeViewModel.
        instance.pincodeViewModel = viewModel;
    }

    /** Injects field dependency 'authManager' (AuthManager). */
    public static void injectAuthManager(
            PinCodeLoginActivity instance, AuthManager viewModelFactory) {
        // Assigns the AuthManager to the activity's authManager field.
        instance.viewModelFactory = viewModelFactory;
    }
}
