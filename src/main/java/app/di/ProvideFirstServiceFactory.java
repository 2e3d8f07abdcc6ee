package app.di;

import app.tripsummary.CameraViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import hv.a_2;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies CameraViewModel from ViewModelModule and resolves both providers each time.
 */
public final class ProvideFirstServiceFactory implements e_2<CameraViewModel> {
   private final ViewModelModule module;
   private final a_2<BaseActivity> activityProvider;
   private final a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider;

   public ProvideFirstServiceFactory(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideFirstServiceFactory create(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideFirstServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   public static CameraViewModel provideFirstService(ViewModelModule module, BaseActivity activity, ViewModels.ViewModelFactory viewModelFactory) {
      return h_2.d(module.provideCameraViewModel(activity, viewModelFactory));
   }

   @Override
   public CameraViewModel get() {
      // The activity is read before the view-model factory. Nothing is kept, so every call reaches
      // provideCameraViewModel again.
      return provideFirstService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
