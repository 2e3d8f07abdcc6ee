/*
 * Sets the location fetcher and the bike repository on a VehicleTutorialActivity's public fields,
 * one method per field, with no checks or other work.
 */
package app.ride;

import app.bike.BikeRepository;

import dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity;

import location.LocationFetcher;

public final class VehicleTutorialBinder {
    public static void bindLocationManager(final VehicleTutorialActivity vehicleTutorialActivity, final LocationFetcher locationManager) {
        vehicleTutorialActivity.locationManager = locationManager;
    }

    public static void bindBikeRepository(final VehicleTutorialActivity vehicleTutorialActivity, final BikeRepository bikeRepository) {
        vehicleTutorialActivity.bikeRepository = bikeRepository;
    }
}
