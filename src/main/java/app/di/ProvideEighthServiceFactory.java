/*
 * Builds a SubscriptionViewModel on each get() from two provided inputs: the current BaseActivity
 * and a ViewModelFactoryProvider.ViewModelFactory. Both are fetched from their providers in that
 * order, then handed with the ViewModelModule to provideSubscriptionViewModel, whose result goes
 * through Preconditions.checkProvided. Nothing is cached here, so the providers decide whether the
 * activity and the view-model factory are shared or fresh.
 */
package app.di;

import app.subscription.SubscriptionViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProvideEighthServiceFactory implements Factory<SubscriptionViewModel> {
   private final ViewModelModule module;
   private final Provider<BaseActivity> activityProvider;
   private final Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider;

   public ProvideEighthServiceFactory(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideEighthServiceFactory create(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideEighthServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   /**
    * Static entry for callers that already hold the activity and the view-model factory; it
    * touches no provider.
    */
   public static SubscriptionViewModel provideEighthService(ViewModelModule module, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
      return Preconditions.checkProvided(module.provideSubscriptionViewModel(activity, viewModelFactory));
   }

   @Override
   public SubscriptionViewModel get() {
      return provideEighthService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
