/*
 * Stores the given view model in the activity's viewModel field.
 */
package app.ride;

public final class ViewModelInjector {
    public static void injectViewModel(BaseTripActivity baseTripActivity, TripViewModel tripViewModel) {
        baseTripActivity.viewModel = tripViewModel;
    }
}
