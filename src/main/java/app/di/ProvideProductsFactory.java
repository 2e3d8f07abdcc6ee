package app.di;

import dk.privifen.mobile.feature.products.ProductsViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import hv.a_2;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies ProductsViewModel from ViewModelModule and resolves both providers each time.
 */
public final class ProvideProductsFactory implements e_2<ProductsViewModel> {
   private final ViewModelModule module;
   private final a_2<BaseActivity> activityProvider;
   private final a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider;

   public ProvideProductsFactory(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideProductsFactory create(ViewModelModule module, a_2<BaseActivity> activityProvider, a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideProductsFactory(module, activityProvider, viewModelFactoryProvider);
   }

   public static ProductsViewModel provideProducts(ViewModelModule module, BaseActivity activity, ViewModels.ViewModelFactory viewModelFactory) {
      return h_2.d(module.provideProductsViewModel(activity, viewModelFactory));
   }

   @Override
   public ProductsViewModel get() {
      // The activity is read before the view-model factory. Nothing is kept, so every call reaches
      // provideProductsViewModel again.
      return provideProducts(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
