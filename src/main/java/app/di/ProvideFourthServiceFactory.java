package app.di;

import app.subscription.PaymentViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import hv.a_2;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies PaymentViewModel through provideSubscriptionPaymentViewModel and resolves both
 * providers each time.
 */
public final class ProvideFourthServiceFactory implements e_2<PaymentViewModel> {
   private final ViewModelModule module;
   private final a_2<BaseActivity> activityProvider;
   private final a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider;

   public ProvideFourthServiceFactory(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideFourthServiceFactory create(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideFourthServiceFactory(module, activityProvider, viewModelFactoryProvider);
   }

   public static PaymentViewModel provideFourthService(ViewModelModule module, BaseActivity activity, ViewModels.ViewModelFactory viewModelFactory) {
      return h_2.d(module.provideSubscriptionPaymentViewModel(activity, viewModelFactory));
   }

   @Override
   public PaymentViewModel get() {
      // The activity is read before the view-model factory. Nothing is kept, so every call reaches
      // the module again.
      return provideFourthService(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
