/*
 * Supplies an AddressViewModel. get() resolves the BaseActivity and the
 * ViewModelFactoryProvider.ViewModelFactory from their providers, in that order, then calls
 * provideAddressViewModel on the held ViewModelModule and returns the result after
 * Preconditions.checkProvided. All three collaborators are fixed through the constructor or
 * create, and no result is stored, so each get() repeats the whole sequence.
 */
package app.di;

import app.profile.AddressViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProvideThirdServiceFactory implements Factory<AddressViewModel> {
   private final ViewModelModule module;
   private final Provider<BaseActivity> activityProvider;
   private final Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider;

   public ProvideThirdServiceFactory(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideThirdServiceFactory create(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideThirdServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   /**
    * Takes already resolved inputs, so it can be called without any provider.
    */
   public static AddressViewModel provideThirdService(ViewModelModule module, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
      return Preconditions.checkProvided(module.provideAddressViewModel(activity, viewModelFactory));
   }

   @Override
   public AddressViewModel get() {
      return provideThirdService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
