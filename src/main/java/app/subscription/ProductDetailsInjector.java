/*
 * Sets the auth repository and view model of ProductDetailsActivity by writing each one straight
 * into the activity's field. Nothing is checked, so a null argument leaves that field null.
 */
package app.subscription;

import app.bike.AuthRepository;

import dk.privifen.mobile.feature.products.ProductDetailsActivity;
import dk.privifen.mobile.feature.products.ProductsViewModel;

public final class ProductDetailsInjector {
    public static void injectAuthRepository(ProductDetailsActivity productDetailsActivity, AuthRepository authRepository) {
        productDetailsActivity.authRepository = authRepository;
    }

    public static void injectViewModel(ProductDetailsActivity productDetailsActivity, ProductsViewModel productsViewModel) {
        productDetailsActivity.viewModel = productsViewModel;
    }
}
