/*
 * Static setters that fill SideMenuFragment's public dependency fields, one field each, assigned
 * directly with no null check.
 */
package app.sidemenu;

import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.core.AppConfig;

public final class SideMenuFragmentInjector {
   public static void setAuthManager(SideMenuFragment fragment, AuthManager authManager) {
      fragment.authManager = authManager;
   }

   public static void setAuthRepository(SideMenuFragment fragment, AuthRepository authRepository) {
      fragment.authRepository = authRepository;
   }

   public static void setBikeRepository(SideMenuFragment fragment, BikeRepository bikeRepository) {
      fragment.bikeRepository = bikeRepository;
   }

   public static void setConfig(SideMenuFragment fragment, AppConfig config) {
      fragment.config = config;
   }
}
