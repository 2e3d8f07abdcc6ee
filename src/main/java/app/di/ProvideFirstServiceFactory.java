/*
 * Creates a CameraViewModel whenever get() runs. The BaseActivity provider is read first and then
 * the ViewModelFactoryProvider.ViewModelFactory provider, and both go with the ViewModelModule
 * into provideCameraViewModel. The returned model passes through Preconditions.checkProvided
 * before it reaches the caller. The factory caches nothing, so whether callers share one model
 * depends on the module and on what the two providers return.
 */
package app.di;

import app.camera.CameraViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProvideFirstServiceFactory implements Factory<CameraViewModel> {
   private final ViewModelModule module;
   private final Provider<BaseActivity> activityProvider;
   private final Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider;

   public ProvideFirstServiceFactory(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideFirstServiceFactory create(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideFirstServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   /**
    * Usable without constructing the factory when both inputs are already resolved.
    */
   public static CameraViewModel provideFirstService(ViewModelModule module, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
      return Preconditions.checkProvided(module.provideCameraViewModel(activity, viewModelFactory));
   }

   @Override
   public CameraViewModel get() {
      return provideFirstService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
