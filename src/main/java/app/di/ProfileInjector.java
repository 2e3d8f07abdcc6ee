package app.di;

import app.sidemenu.SideMenuFragment;
import dk.privifen.mobile.feature.profile.delete.DeleteAccountFragment;

/**
 * These are members-injection entry points. injectTripView takes a SideMenuFragment, whatever its
 * name suggests.
 */
public interface ProfileInjector {
  void injectProfileDelete(DeleteAccountFragment fragment);

  void injectTripView(SideMenuFragment fragment);
}
