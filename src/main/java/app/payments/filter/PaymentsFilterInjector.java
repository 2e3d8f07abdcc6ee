/*
 * Wires a payments filter view model into its activity by assigning the activity's field directly,
 * with no checks on the value.
 */
package app.payments.filter;

import dk.privifen.mobile.feature.filters.FiltersPaymentsActivity;

/**
 * Injector for FiltersPaymentsActivity
 */
public final class PaymentsFilterInjector {
    public static void bindViewModel(FiltersPaymentsActivity activity, PaymentsFilterViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
