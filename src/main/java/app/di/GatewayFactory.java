/*
 * Produces a BookingDetailViewModel through the view-model module, fed with a BaseActivity and a
 * ViewModelFactory drawn from two providers. The static create and provide methods let a caller
 * build the factory or get the view model without holding an instance. get joins the two.
 */
package app.di;

import app.booking2.BookingDetailViewModel;
import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;

public final class GatewayFactory implements Factory<BookingDetailViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseActivity> uiProvider;

  private final Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider;

  public GatewayFactory(ViewModelModule module, Provider<BaseActivity> uiProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider) {
    this.module = module;
    this.uiProvider = uiProvider;
    this.argsProvider = argsProvider;
  }

  public static GatewayFactory create(ViewModelModule module,
      Provider<BaseActivity> uiProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider) {
    return new GatewayFactory(module, uiProvider, argsProvider);
  }

  public static BookingDetailViewModel provideBookingDetailViewModel(ViewModelModule module,
      BaseActivity ui, ViewModelFactoryProvider.ViewModelFactory args) {
    // A null from module.provideBookingDetailViewModel is stopped here by
    // checkNotNullFromProvides, so it never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideBookingDetailViewModel(ui, args));
  }

  @Override
  public BookingDetailViewModel get() {
    // Both providers are consulted on every call, and nothing is cached in this class.
    return provideBookingDetailViewModel(module, uiProvider.get(), argsProvider.get());
  }
}
