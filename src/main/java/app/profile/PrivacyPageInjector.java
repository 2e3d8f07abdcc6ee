/*
 * Writes the given DataSharingViewModel straight into the viewModel field of a
 * PrivacyPageActivity.
 */
package app.profile;

import dk.privifen.mobile.feature.profile.PrivacyPageActivity;

public final class PrivacyPageInjector {
   public static final void injectPresenter(PrivacyPageActivity $this$injectPresenter, DataSharingViewModel viewModel) {
      $this$injectPresenter.viewModel = viewModel;
   }
}
