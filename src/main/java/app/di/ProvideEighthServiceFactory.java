package app.di;

import app.subscription.SubscriptionViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import hv.a_2;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies SubscriptionViewModel from ViewModelModule and resolves both providers each time.
 */
public final class ProvideEighthServiceFactory implements e_2<SubscriptionViewModel> {
   private final ViewModelModule module;
   private final a_2<BaseActivity> activityProvider;
   private final a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider;

   public ProvideEighthServiceFactory(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideEighthServiceFactory create(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideEighthServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   public static SubscriptionViewModel provideEighthService(ViewModelModule module, BaseActivity activity, ViewModels.ViewModelFactory viewModelFactory) {
      return h_2.d(module.provideSubscriptionViewModel(activity, viewModelFactory));
   }

   @Override
   public SubscriptionViewModel get() {
      // The activity is read before the view-model factory. Nothing is kept, so every call reaches
      // provideSubscriptionViewModel again.
      return provideEighthService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
