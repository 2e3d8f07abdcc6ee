package app.login;

import app.auth.AuthManager;

import dk.privifen.mobile.feature.login.alternative.MailLoginActivity;

/** Field injection helpers for MailLoginActivity. */
public final class MailLoginFieldInjector {

    /** Injects field dependency 'mailViewModel' (MailLoginViewModel). */
    public static void injectViewModel(
            MailLoginActivity instance, MailLoginViewModel viewModel) {
        // Writes the activity field directly, so it must run before the activity reads
        // mailViewModel.
        instance.mailViewModel = viewModel;
    }

    /** Injects field dependency 'viewModelFactory' (AuthManager). */
    public static void injectAuthManager(
            MailLoginActivity instance, AuthManager viewModelFactory) {
        // Assigns the AuthManager to the field named viewModelFactory.
        instance.viewModelFactory = viewModelFactory;
    }
}
