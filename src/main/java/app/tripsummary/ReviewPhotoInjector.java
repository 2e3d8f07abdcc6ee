/*
 * Sets a TripPhotoViewModel on ReviewPhotoEndTrip by writing its viewModel field directly.
 */
package app.tripsummary;

import dk.privifen.mobile.feature.tripssummary.ReviewPhotoEndTrip;

public final class ReviewPhotoInjector {
    public static final void injectViewModel(ReviewPhotoEndTrip instance, TripPhotoViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
