package app.di;

import app.sidemenu.SideMenuFragment;
import dk.privifen.mobile.feature.profile.delete.DeleteAccountFragment;

/**
 * These are members-injection entry points, one for each fragment.
 */
public interface ProfileInjector {
  void inject(DeleteAccountFragment fragment);

  void inject(SideMenuFragment fragment);
}
