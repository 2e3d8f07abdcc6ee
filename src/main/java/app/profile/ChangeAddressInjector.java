/*
 * Static setters that place a FormErrorBinder and an AddressViewModel into the
 * responseErrorManager and viewModel fields of a ChangeAddressActivity, one field per call.
 */
package app.profile;

import dk.privifen.mobile.feature.profile.ChangeAddressActivity;
import dk.privifen.mobile.ui.FormErrorBinder;

public final class ChangeAddressInjector {
    public static void setNavigator(ChangeAddressActivity instance, FormErrorBinder responseErrorManager) {
        instance.responseErrorManager = responseErrorManager;
    }

    public static void setViewModel(ChangeAddressActivity instance, AddressViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
