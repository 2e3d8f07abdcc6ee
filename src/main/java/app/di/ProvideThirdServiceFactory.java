package app.di;

import app.profile.AddressViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import hv.a_2;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies AddressViewModel from ViewModelModule and resolves both providers each time.
 */
public final class ProvideThirdServiceFactory implements e_2<AddressViewModel> {
   private final ViewModelModule module;
   private final a_2<BaseActivity> activityProvider;
   private final a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider;

   public ProvideThirdServiceFactory(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideThirdServiceFactory create(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideThirdServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   public static AddressViewModel provideThirdService(ViewModelModule module, BaseActivity activity, ViewModels.ViewModelFactory viewModelFactory) {
      return h_2.d(module.provideAddressViewModel(activity, viewModelFactory));
   }

   @Override
   public AddressViewModel get() {
      // The activity is read before the view-model factory. Nothing is kept, so every call reaches
      // provideAddressViewModel again.
      return provideThirdService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
