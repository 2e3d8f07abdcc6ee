/*
 * Produces a ProfileNameViewModel by delegating to ViewModelModule.provideProfileNameViewModel.
 * The activity and the view-model factory are obtained from providers at call time, activity
 * first, and the module's result is routed through Preconditions.checkProvided. Neither the
 * providers' values nor the model are kept here, so sharing is set entirely by the module and by
 * what the providers return.
 */
package app.di;

import app.profile.ProfileNameViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProvideSeventhServiceFactory implements Factory<ProfileNameViewModel> {
   private final ViewModelModule module;
   private final Provider<BaseActivity> activityProvider;
   private final Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider;

   public ProvideSeventhServiceFactory(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideSeventhServiceFactory create(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideSeventhServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   /**
    * Does the same work as get() without the provider lookups; the caller supplies the resolved
    * activity and view-model factory.
    */
   public static ProfileNameViewModel provideSeventhService(ViewModelModule module, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
      return Preconditions.checkProvided(module.provideProfileNameViewModel(activity, viewModelFactory));
   }

   @Override
   public ProfileNameViewModel get() {
      return provideSeventhService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
