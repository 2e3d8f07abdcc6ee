package app.tripsummary;

import dk.privifen.mobile.ui.BaseViewModel;

/**
 * The trip summary's view model type, which ViewModelModule.provideTripSummaryViewModel asks the
 * view-model factory for; it holds no state of its own.
 */
public final class TripSummaryViewModel extends BaseViewModel {
}
