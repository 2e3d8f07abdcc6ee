/*
 * Supplies CreditViewModel by resolving the activity and the ViewModelFactory from their providers
 * and calling ViewModelModule.provideCreditViewModel. Scoping comes from the module's
 * ViewModelStore lookup, so this class holds no instance itself and keeps only the module and two
 * providers fixed at construction.
 */
package app.di;

import dk.privifen.mobile.feature.payment.CreditViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import inject.provider.Provider2;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class PaymentProductViewModelProvider implements Factory<CreditViewModel> {
  private final ViewModelModule module;

  private final Provider2<BaseGobikeActivity> activityProvider;

  private final Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider;

  public PaymentProductViewModelProvider(ViewModelModule module,
      Provider2<BaseGobikeActivity> activityProvider,
      Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static PaymentProductViewModelProvider create(ViewModelModule module,
      Provider2<BaseGobikeActivity> activityProvider,
      Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    return new PaymentProductViewModelProvider(module, activityProvider, factoryProvider);
  }

  /**
   * Static so it needs only the module and two already-resolved values; whatever the module
   * returns is routed through Preconditions.checkProvided.
   */
  public static CreditViewModel provideCreditViewModel(ViewModelModule instance,
      BaseGobikeActivity activity,
      ViewModelFactoryProvider.ViewModelFactory factory) {
    return Preconditions.checkProvided(instance.provideCreditViewModel(activity, factory));
  }

  /**
   * Example: two get() calls whose activityProvider both yield activity A return one
   * CreditViewModel; if the provider yields activity B, B's store gives a separate object.
   */
  @Override
  public CreditViewModel get() {
    return provideCreditViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
