/*
 * Returns a PaymentViewModel built by the module method provideSubscriptionPaymentViewModel. Each
 * get() reads the activity provider, then the view-model factory provider, and forwards both with
 * the ViewModelModule. The result is passed through Preconditions.checkProvided. The factory never
 * keeps the model, so any reuse is decided by the module or by the providers.
 */
package app.di;

import app.subscription.PaymentViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProvideFourthServiceFactory implements Factory<PaymentViewModel> {
   private final ViewModelModule module;
   private final Provider<BaseActivity> activityProvider;
   private final Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider;

   public ProvideFourthServiceFactory(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideFourthServiceFactory create(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideFourthServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   /**
    * Static form for callers that hold the activity and the view-model factory directly; it
    * bypasses the providers held by an instance.
    */
   public static PaymentViewModel provideFourthService(ViewModelModule module, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
      return Preconditions.checkProvided(module.provideSubscriptionPaymentViewModel(activity, viewModelFactory));
   }

   @Override
   public PaymentViewModel get() {
      return provideFourthService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
