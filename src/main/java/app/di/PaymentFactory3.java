/*
 * Supplies MailLoginViewModel via ViewModelModule.provideMailLoginViewModel. The module and two
 * providers, one for the activity host and one for the ViewModelFactory, are fixed at
 * construction. Every get() resolves both providers and calls the static providePayment with them
 * in host-then-factory order.
 */
package app.di;

import app.login.MailLoginViewModel;
import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;

public final class PaymentFactory3 implements Factory<MailLoginViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseGobikeActivity> hostProvider;

  /**
   * This provider yields the ViewModelFactory given to the module as its second argument.
   */
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider;

  public PaymentFactory3(ViewModelModule module, Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.authProvider = authProvider;
  }

  @Override
  public MailLoginViewModel get() {
    return providePayment(module, hostProvider.get(), authProvider.get());
  }

  public static PaymentFactory3 create(ViewModelModule module,
      Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    return new PaymentFactory3(module, hostProvider, authProvider);
  }

  public static MailLoginViewModel providePayment(ViewModelModule instance, BaseGobikeActivity host,
      ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
    // The return value passes through checkNotNullFromProvides on its way out.
    return Preconditions.checkNotNullFromProvides(
        instance.provideMailLoginViewModel(host, viewModelFactory));
  }
}
