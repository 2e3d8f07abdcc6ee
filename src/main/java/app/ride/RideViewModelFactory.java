/*
 * Subclass of RideViewModel whose only member is a constructor that forwards all nine dependencies
 * to RideViewModel unchanged.
 */
package app.ride;

import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.trip.TripStore;
import app.trip.state.LockStateTracker;

import location.LocationFetcher;

import kotlin.jvm.internal.Intrinsics;

public final class RideViewModelFactory
        extends RideViewModel {
    /**
     * Each argument is checked for null only after super has received it, so a null first reaches
     * RideViewModel's constructor. If it gets through there, it fails here with an exception
     * naming the parameter.
     */
    public RideViewModelFactory(BikeRepository bikeRepository,
                                AuthManager authManager,
                                AppConfig appConfig,
                                TripStore tripStorage,
                                AuthRepository authRepository,
                                LockStateTracker lockUnlockAnalyticsSupervisor,
                                LocationFetcher locationManager,
                                TenantSettings settingsRepository,
                                GeofenceRepository geoFenceRepository) {
        super(bikeRepository, authManager, appConfig, tripStorage, authRepository, lockUnlockAnalyticsSupervisor, locationManager, settingsRepository, geoFenceRepository);
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(appConfig, "config");
        Intrinsics.checkNotNullParameter(tripStorage, "tripStorage");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(lockUnlockAnalyticsSupervisor, "lockUnlockAnalyticsSupervisor");
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(geoFenceRepository, "geoFenceRepository");
    }
}
