/*
 * Static setters that each write one collaborator straight into a field of a ChangeGenderActivity;
 * values are not checked, so null is stored as given.
 */
package app.profile;

import dk.privifen.mobile.feature.profile.ChangeGenderActivity;
import dk.privifen.mobile.ui.FormErrorBinder;

import app.bike.AuthRepository;

public final class ChangeGenderInjector {
   public static final void injectAuthRepository(ChangeGenderActivity $this$injectAuthRepository, AuthRepository repository) {
      $this$injectAuthRepository.authRepository = repository;
   }

   public static final void injectProfileManager(ChangeGenderActivity $this$injectProfileManager, ProfileRepository manager) {
      $this$injectProfileManager.profileManager = manager;
   }

   /**
    * The FormErrorBinder is stored in the activity's responseErrorManager field.
    */
   public static final void injectNavigator(ChangeGenderActivity $this$injectNavigator, FormErrorBinder navigator) {
      $this$injectNavigator.responseErrorManager = navigator;
   }
}
