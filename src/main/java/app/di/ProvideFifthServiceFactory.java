/*
 * Provides a BirthDateViewModel on each get() call. The BaseActivity is resolved first and then
 * the ViewModelFactoryProvider.ViewModelFactory, and both are forwarded with the ViewModelModule
 * to provideBirthDateViewModel. Preconditions.checkProvided is applied to the result. The instance
 * stores only the module and the two providers, so every request resolves the inputs again.
 */
package app.di;

import app.profile.BirthDateViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProvideFifthServiceFactory implements Factory<BirthDateViewModel> {
   private final ViewModelModule module;
   private final Provider<BaseActivity> activityProvider;
   private final Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider;

   public ProvideFifthServiceFactory(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideFifthServiceFactory create(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideFifthServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   /**
    * Callers that already hold both inputs can use this directly; get() reaches the same code
    * after resolving its providers.
    */
   public static BirthDateViewModel provideFifthService(ViewModelModule module, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
      return Preconditions.checkProvided(module.provideBirthDateViewModel(activity, viewModelFactory));
   }

   @Override
   public BirthDateViewModel get() {
      return provideFifthService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
