/*
 * Assigns the given view model straight into the activity's viewModel field and does nothing else.
 */
package app.brinevio;

import dk.privifen.mobile.feature.map.BrineVioActivity;

public final class MapActivityBinder {
    public static void setPendingState(BrineVioActivity activity, BrineVioViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
