/*
 * Wires a trip presenter into the end-trip activity by assigning its viewModel field directly.
 */
package app.trip;

import dk.privifen.mobile.feature.trip.EndTripActivity;

/**
 * Injector for {@link EndTripActivity}
 */
public final class EndTripActivityInjector {
    public static void bindViewModel(EndTripActivity tripActivity, TripPresenter viewModel) {
        tripActivity.viewModel = viewModel;
    }
}
