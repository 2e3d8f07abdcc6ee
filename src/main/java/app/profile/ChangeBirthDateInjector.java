/*
 * Static setters that place a FormErrorBinder and a BirthDateViewModel into the
 * responseErrorManager and viewModel fields of a ChangeBirthDateActivity, one field per call.
 */
package app.profile;

import dk.privifen.mobile.feature.profile.ChangeBirthDateActivity;
import dk.privifen.mobile.ui.FormErrorBinder;

public final class ChangeBirthDateInjector {
    public static void setNavigator(ChangeBirthDateActivity instance, FormErrorBinder responseErrorManager) {
        instance.responseErrorManager = responseErrorManager;
    }

    public static void setViewModel(ChangeBirthDateActivity instance, BirthDateViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
