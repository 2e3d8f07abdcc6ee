/*
 * Sets a TripDetailsViewModel on TripDetailsActivity by writing its viewModel field directly.
 */
package app.tripsummary;

import dk.privifen.mobile.feature.tripssummary.TripDetailsActivity;

public final class TripDetailsInjector {
    public static final void injectViewModel(TripDetailsActivity instance, TripDetailsViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
