package app.di;

import app.profile.BirthDateViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import hv.a_2;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies BirthDateViewModel from ViewModelModule and resolves both providers each time.
 */
public final class ProvideFifthServiceFactory implements e_2<BirthDateViewModel> {
   private final ViewModelModule module;
   private final a_2<BaseActivity> activityProvider;
   private final a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider;

   public ProvideFifthServiceFactory(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideFifthServiceFactory create(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideFifthServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   public static BirthDateViewModel provideFifthService(ViewModelModule module, BaseActivity activity, ViewModels.ViewModelFactory viewModelFactory) {
      return h_2.d(module.provideBirthDateViewModel(activity, viewModelFactory));
   }

   @Override
   public BirthDateViewModel get() {
      // The activity is read before the view-model factory. Nothing is kept, so every call reaches
      // provideBirthDateViewModel again.
      return provideFifthService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
