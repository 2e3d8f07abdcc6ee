/*
 * Supplies PaymentsListViewModel by resolving an activity and a ViewModelFactory and passing them
 * to ViewModelModule.providePaymentsListViewModel. The method names here say session, but the
 * value is whatever that module method returns. Only the module and two providers are held, all
 * set at construction.
 */
package app.di;

import dk.privifen.mobile.ui.BaseGobikeActivity;
import inject.provider.Provider2;
import inject.provider.Factory;
import inject.provider.Preconditions;
import payment.flow.PaymentsListViewModel;

public final class SessionViewModelProvider implements Factory<PaymentsListViewModel> {
  private final ViewModelModule module;

  private final Provider2<BaseGobikeActivity> activityProvider;

  private final Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider;

  public SessionViewModelProvider(ViewModelModule module,
      Provider2<BaseGobikeActivity> activityProvider,
      Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static SessionViewModelProvider create(ViewModelModule module,
      Provider2<BaseGobikeActivity> activityProvider,
      Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    return new SessionViewModelProvider(module, activityProvider, factoryProvider);
  }

  /**
   * Static path taking already-resolved arguments; the result goes through
   * Preconditions.checkProvided before it is returned.
   */
  public static PaymentsListViewModel provideSessionViewModel(ViewModelModule instance,
      BaseGobikeActivity activity,
      ViewModelFactoryProvider.ViewModelFactory factory) {
    return Preconditions.checkProvided(instance.providePaymentsListViewModel(activity, factory));
  }

  /**
   * The providers are read on every call, but for one activity the store returns the same
   * PaymentsListViewModel each time.
   */
  @Override
  public PaymentsListViewModel get() {
    return provideSessionViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
