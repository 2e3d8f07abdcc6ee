/*
 * Yields a DataSharingViewModel by resolving two providers on each request, the activity first and
 * the view-model factory second. Both are passed with the ViewModelModule to
 * provideDataSharingViewModel, and Preconditions.checkProvided is applied to what the module
 * returns. No field changes after construction, so any difference between calls comes from the
 * providers and the module.
 */
package app.di;

import app.profile.DataSharingViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProvideSecondServiceFactory implements Factory<DataSharingViewModel> {
   private final ViewModelModule module;
   private final Provider<BaseActivity> activityProvider;
   private final Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider;

   public ProvideSecondServiceFactory(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideSecondServiceFactory create(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideSecondServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   /**
    * The same static path that get() uses. Calling it directly skips both providers and uses the
    * given activity and factory as they are.
    */
   public static DataSharingViewModel provideSecondService(ViewModelModule module, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
      return Preconditions.checkProvided(module.provideDataSharingViewModel(activity, viewModelFactory));
   }

   @Override
   public DataSharingViewModel get() {
      return provideSecondService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
