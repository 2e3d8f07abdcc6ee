/*
 * Supplies the ProductsViewModel for a screen by combining a ViewModelModule with two providers,
 * one for the BaseActivity and one for a ViewModelFactoryProvider.ViewModelFactory. The module
 * method provideProductsScreenViewModel does the building. This class only resolves its inputs and
 * routes the result through Preconditions.checkProvided.
 */
package app.di;

import dk.privifen.mobile.feature.products.ProductsViewModel;

import dk.privifen.mobile.ui.BaseActivity;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProvideProductsFactory implements Factory<ProductsViewModel> {
   /**
    * Fixed for the factory's lifetime; only the results of the providers' get() can vary between
    * calls.
    */
   private final ViewModelModule module;
   private final Provider<BaseActivity> activityProvider;
   private final Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider;

   public ProvideProductsFactory(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static ProvideProductsFactory create(ViewModelModule module, Provider<BaseActivity> activityProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
      return new ProvideProductsFactory(module, activityProvider, viewModelFactoryProvider);
   }

   /**
    * Callable without a factory instance when the activity and the view-model factory are already
    * at hand, so the providers are bypassed entirely.
    */
   public static ProductsViewModel provideProducts(ViewModelModule module, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
      return Preconditions.checkProvided(module.provideProductsScreenViewModel(activity, viewModelFactory));
   }

   @Override
   public ProductsViewModel get() {
      // The activity is read before the view-model factory. Nothing is kept, so every call reaches
      // provideProductsScreenViewModel again.
      return provideProducts(this.module, this.activityProvider.get(), this.viewModelFactoryProvider.get());
   }
}
