/*
 * Static setters that assign an AuthManager and a TcAndPpLinksRepository directly into fields of
 * an AcceptTermsActivity instance, one field per call.
 */
package app.profile;

import dk.privifen.mobile.feature.profile.AcceptTermsActivity;

import app.auth.AuthManager;

import app.bike.TcAndPpLinksRepository;

public final class AcceptTermsInjector {
    public static void setAuthManager(AcceptTermsActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void setNavigator(AcceptTermsActivity instance, TcAndPpLinksRepository termsRepository) {
        instance.termsRepository = termsRepository;
    }
}
