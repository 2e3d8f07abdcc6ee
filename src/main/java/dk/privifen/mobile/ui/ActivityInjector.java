/*
 * Static setters that write an auth manager and a REST call factory straight into a
 * BaseDrawerActivity's public fields, where its getters later read them.
 */
package dk.privifen.mobile.ui;

import app.auth.AuthManager;
import app.network.RestCallFactory;

public final class ActivityInjector {
   public static void setAuthManager(BaseDrawerActivity activity, AuthManager authManager) {
      activity.authManager = authManager;
   }

   public static void setRestCallFactory(BaseDrawerActivity activity, RestCallFactory restCallFactory) {
      activity.restCallFactory = restCallFactory;
   }
}
