/*
 * Static setters that write a ProfileRepository into the viewModelFactory field and a
 * WalletViewModel into the viewModel field of a MyProfileActivity.
 */
package app.profile;

import dk.privifen.mobile.feature.profile.MyProfileActivity;

public final class MyProfileInjector {
    public static void setProfileManager(MyProfileActivity instance, ProfileRepository profileManager) {
        instance.viewModelFactory = profileManager;
    }

    public static void setViewModel(MyProfileActivity instance, WalletViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
