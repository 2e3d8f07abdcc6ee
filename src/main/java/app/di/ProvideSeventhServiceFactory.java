package app.di;

import app.profile.ProfileNameViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import hv.a_2;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies ProfileNameViewModel from ViewModelModule and resolves both providers each time.
 */
public final class ProvideSeventhServiceFactory implements e_2<ProfileNameViewModel> {
   private final ViewModelModule module;
   private final a_2<BaseActivity> activityProvider;
   private final a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider;

   public ProvideSeventhServiceFactory(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideSeventhServiceFactory create(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideSeventhServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   public static ProfileNameViewModel provideSeventhService(ViewModelModule module, BaseActivity activity, ViewModels.ViewModelFactory viewModelFactory) {
      return h_2.d(module.provideProfileNameViewModel(activity, viewModelFactory));
   }

   @Override
   public ProfileNameViewModel get() {
      // The activity is read before the view-model factory. Nothing is kept, so every call reaches
      // provideProfileNameViewModel again.
      return provideSeventhService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
