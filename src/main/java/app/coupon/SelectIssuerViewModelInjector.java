/*
 * Assigns the given IssuerListViewModel to the activity's viewModel field without creating or
 * checking it.
 */
package app.coupon;

import dk.privifen.mobile.feature.discountcode.SelectIssuerActivity;

public final class SelectIssuerViewModelInjector {
    public static void injectViewModel(SelectIssuerActivity selectIssuerActivity, IssuerListViewModel issuerListViewModel) {
        selectIssuerActivity.viewModel = issuerListViewModel;
    }
}
