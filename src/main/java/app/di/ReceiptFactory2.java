/*
 * Supplies TripDetailsViewModel through ViewModelModule.provideTripDetailsViewModel, given an
 * activity host and a ViewModelFactory. Both are taken from providers stored at construction.
 * get() resolves them freshly on every call and delegates to the static provideReceipt, which
 * makes the module call.
 */
package app.di;

import app.tripsummary.TripDetailsViewModel;
import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;

public final class ReceiptFactory2 implements Factory<TripDetailsViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseGobikeActivity> hostProvider;

  /**
   * This provider yields the ViewModelFactory passed as the module's second argument.
   */
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider;

  public ReceiptFactory2(ViewModelModule module, Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.authProvider = authProvider;
  }

  @Override
  public TripDetailsViewModel get() {
    return provideReceipt(module, hostProvider.get(), authProvider.get());
  }

  public static ReceiptFactory2 create(ViewModelModule module,
      Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    return new ReceiptFactory2(module, hostProvider, authProvider);
  }

  public static TripDetailsViewModel provideReceipt(ViewModelModule instance,
      BaseGobikeActivity host, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
    // The module's result passes through checkNotNullFromProvides before this method returns it.
    return Preconditions.checkNotNullFromProvides(
        instance.provideTripDetailsViewModel(host, viewModelFactory));
  }
}
