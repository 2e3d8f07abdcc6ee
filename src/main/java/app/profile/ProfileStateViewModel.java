/*
 * View model that only keeps a non-null ProfileRepository, adding no state or operations beyond
 * BaseViewModel.
 */
package app.profile;

import dk.privifen.mobile.ui.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileStateViewModel extends BaseViewModel {
   private final ProfileRepository profileManager;

   public ProfileStateViewModel(ProfileRepository profileManager) {
      Intrinsics.checkNotNullParameter(profileManager, "profileManager");
      this.profileManager = profileManager;
   }
}
