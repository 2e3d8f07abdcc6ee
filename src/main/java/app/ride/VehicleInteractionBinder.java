/*
 * Stores the given RideActionViewModel in the activity's public viewModel field and does nothing
 * else.
 */
package app.ride;

import dk.privifen.mobile.feature.tutorial.vehicle.VehicleInteractionActivity;

public final class VehicleInteractionBinder {
    public static void bindRideViewModel(final VehicleInteractionActivity vehicleInteractionActivity, final RideActionViewModel rideActionViewModel) {
        vehicleInteractionActivity.viewModel = rideActionViewModel;
    }
}
