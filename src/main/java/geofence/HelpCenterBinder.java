/*
 * Member-injection hook that stores the given geofence view model in the help center activity's
 * viewModel field.
 */
package geofence;

import dk.privifen.mobile.feature.tutorial.HelpCenterActivity;

public final class HelpCenterBinder {
    public static void injectViewModel(HelpCenterActivity helpCenterActivity, GeoFenceViewModel geoFenceViewModel) {
        helpCenterActivity.viewModel = geoFenceViewModel;
    }
}
