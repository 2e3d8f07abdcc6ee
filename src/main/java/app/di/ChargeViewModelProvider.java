/*
 * Produces AddCreditCardViewModel values by resolving a BaseGobikeActivity and a ViewModelFactory
 * and handing both to ViewModelModule.provideChargeViewModel. The constructor only keeps the
 * module and the two providers, and the lookups wait until get().
 */
package app.di;

import dk.privifen.mobile.ui.BaseGobikeActivity;
import inject.provider.Provider2;
import inject.provider.Factory;
import inject.provider.Preconditions;
import payment.flow.AddCreditCardViewModel;

public final class ChargeViewModelProvider implements Factory<AddCreditCardViewModel> {
  private final ViewModelModule module;

  private final Provider2<BaseGobikeActivity> activityProvider;

  private final Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider;

  public ChargeViewModelProvider(ViewModelModule module,
      Provider2<BaseGobikeActivity> activityProvider,
      Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ChargeViewModelProvider create(ViewModelModule module,
      Provider2<BaseGobikeActivity> activityProvider,
      Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    return new ChargeViewModelProvider(module, activityProvider, factoryProvider);
  }

  /**
   * This static path skips the provider fields: the caller passes an activity and factory it has
   * already resolved, and the module's result goes through Preconditions.checkProvided before it
   * is returned.
   */
  public static AddCreditCardViewModel provideChargeViewModel(ViewModelModule instance,
      BaseGobikeActivity activity,
      ViewModelFactoryProvider.ViewModelFactory factory) {
    return Preconditions.checkProvided(instance.provideChargeViewModel(activity, factory));
  }

  /**
   * Java evaluates the arguments left to right, so the activity is resolved before the factory,
   * and a repeated activity yields the same stored AddCreditCardViewModel.
   */
  @Override
  public AddCreditCardViewModel get() {
    return provideChargeViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
