/*
 * Sets the camera view model on a CameraEndTripActivity by writing its viewModel field directly,
 * with no null check.
 */
package app.tripsummary;

import dk.privifen.mobile.feature.tripssummary.CameraEndTripActivity;

public final class CameraEndTripInjector {
    public static final void injectCameraViewModel(CameraEndTripActivity instance, CameraViewModel cameraViewModel) {
        instance.viewModel = cameraViewModel;
    }
}
