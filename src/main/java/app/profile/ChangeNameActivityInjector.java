/*
 * Sets the FormErrorBinder and the ProfileNameViewModel on a ChangeNameActivity by writing its
 * fields directly. The two setters are independent and can run in any order.
 */
package app.profile;

import dk.privifen.mobile.feature.profile.ChangeNameActivity;
import dk.privifen.mobile.ui.FormErrorBinder;

public final class ChangeNameActivityInjector {
  public static void injectResponseErrorManager(ChangeNameActivity instance,
      FormErrorBinder responseErrorManager) {
    instance.responseErrorManager = responseErrorManager;
  }

  public static void injectViewModel(ChangeNameActivity instance, ProfileNameViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
