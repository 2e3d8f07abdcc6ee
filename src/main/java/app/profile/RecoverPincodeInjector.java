/*
 * Static setters that write a FormErrorBinder into responseErrorManager and a ProfileRepository
 * into profileManager on a RecoverPincodeActivity instance, one field per call.
 */
package app.profile;

import dk.privifen.mobile.feature.profile.RecoverPincodeActivity;
import dk.privifen.mobile.ui.FormErrorBinder;

public final class RecoverPincodeInjector {
    public static void setNavigator(RecoverPincodeActivity instance, FormErrorBinder responseErrorManager) {
        instance.responseErrorManager = responseErrorManager;
    }

    public static void setProfileManager(RecoverPincodeActivity instance, ProfileRepository profileManager) {
        instance.profileManager = profileManager;
    }
}
