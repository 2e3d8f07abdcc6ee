/*
 * Injects the view model by assigning it straight to the activity's public field.
 */
package app.camera;

import dk.privifen.mobile.feature.camera.VaimooCameraActivity;

public final class CameraActivityBinder {
    public static void bind(VaimooCameraActivity activity, CameraViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
