/*
 * Writes a ProfileRepository, a FormErrorBinder and a PhoneChangeViewModel straight into the
 * matching fields of a ChangePhoneActivity. Each method sets one field and touches nothing else,
 * so they may be called in any order.
 */
package app.profile;

import dk.privifen.mobile.feature.profile.ChangePhoneActivity;
import dk.privifen.mobile.ui.FormErrorBinder;

public final class ChangePhoneActivityInjector {
  public static void injectProfileManager(ChangePhoneActivity instance,
      ProfileRepository profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectResponseErrorManager(ChangePhoneActivity instance,
      FormErrorBinder responseErrorManager) {
    instance.responseErrorManager = responseErrorManager;
  }

  public static void injectViewModel(ChangePhoneActivity instance, PhoneChangeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
