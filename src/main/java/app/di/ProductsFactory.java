/*
 * Yields a PriceListViewModel built by the view-model module from a BaseActivity and a
 * ViewModelFactory, both resolved from providers when get runs. The factory keeps no state beyond
 * the module and the two providers.
 */
package app.di;

import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.feature.products.PriceListViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;

public final class ProductsFactory implements Factory<PriceListViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseActivity> uiProvider;

  private final Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider;

  public ProductsFactory(ViewModelModule module, Provider<BaseActivity> uiProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider) {
    this.module = module;
    this.uiProvider = uiProvider;
    this.argsProvider = argsProvider;
  }

  public static ProductsFactory create(ViewModelModule module,
      Provider<BaseActivity> uiProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider) {
    return new ProductsFactory(module, uiProvider, argsProvider);
  }

  public static PriceListViewModel providePriceListViewModel(ViewModelModule module,
      BaseActivity ui, ViewModelFactoryProvider.ViewModelFactory args) {
    // The module method called is provideProductsViewModel. Its result must be a
    // PriceListViewModel and must not be null, which checkNotNullFromProvides enforces.
    return Preconditions.checkNotNullFromProvides(module.provideProductsViewModel(ui, args));
  }

  @Override
  public PriceListViewModel get() {
    // Provider values are fetched on each call and passed straight to the static method.
    return providePriceListViewModel(module, uiProvider.get(), argsProvider.get());
  }
}
