package app.di;

import app.profile.DataSharingViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import hv.a_2;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies DataSharingViewModel from ViewModelModule and resolves both providers each time.
 */
public final class ProvideSecondServiceFactory implements e_2<DataSharingViewModel> {
   private final ViewModelModule module;
   private final a_2<BaseActivity> activityProvider;
   private final a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider;

   public ProvideSecondServiceFactory(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideSecondServiceFactory create(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideSecondServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   public static DataSharingViewModel provideSecondService(ViewModelModule module, BaseActivity activity, ViewModels.ViewModelFactory viewModelFactory) {
      return h_2.d(module.provideDataSharingViewModel(activity, viewModelFactory));
   }

   @Override
   public DataSharingViewModel get() {
      // The activity is read before the view-model factory. Nothing is kept, so every call reaches
      // provideDataSharingViewModel again.
      return provideSecondService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
