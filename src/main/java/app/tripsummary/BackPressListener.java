/*
 * Single callback that TripPhotoViewModel.onBackPressed forwards back presses to.
 */
package app.tripsummary;

public interface BackPressListener {
    void handleBack();
}
