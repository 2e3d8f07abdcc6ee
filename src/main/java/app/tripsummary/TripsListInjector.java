package app.tripsummary;

import dk.privifen.mobile.feature.tripssummary.TripsListActivity;

public final class TripsListInjector {
    /**
     * instance.viewModel must stay public because this injector sits in another package.
     */
    public static final void injectViewModel(TripsListActivity instance, TripsListViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
