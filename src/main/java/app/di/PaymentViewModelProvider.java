/*
 * Supplies PaymentDetailsViewModel through ViewModelModule.providePaymentViewModel, feeding it an
 * activity and a ViewModelFactory resolved from the stored providers. That module method builds a
 * ViewModelProvider directly, but the lookup still goes to the activity's own store, so the
 * activity scoping matches the sibling providers.
 */
package app.di;

import dk.privifen.mobile.feature.payment.PaymentDetailsViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import inject.provider.Provider2;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class PaymentViewModelProvider implements Factory<PaymentDetailsViewModel> {
  private final ViewModelModule module;

  private final Provider2<BaseGobikeActivity> activityProvider;

  private final Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider;

  public PaymentViewModelProvider(ViewModelModule module,
      Provider2<BaseGobikeActivity> activityProvider,
      Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static PaymentViewModelProvider create(ViewModelModule module,
      Provider2<BaseGobikeActivity> activityProvider,
      Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    return new PaymentViewModelProvider(module, activityProvider, factoryProvider);
  }

  /**
   * The static entry point takes values already resolved; the module's result passes through
   * Preconditions.checkProvided on the way out.
   */
  public static PaymentDetailsViewModel providePaymentViewModel(ViewModelModule instance,
      BaseGobikeActivity activity,
      ViewModelFactoryProvider.ViewModelFactory factory) {
    return Preconditions.checkProvided(instance.providePaymentViewModel(activity, factory));
  }

  /**
   * Resolves the activity first, then the factory. The ViewModelFactory is used only if the
   * activity's store has no PaymentDetailsViewModel yet.
   */
  @Override
  public PaymentDetailsViewModel get() {
    return providePaymentViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
