package app.about;

import app.bike.GeofenceRepository;

import dk.privifen.mobile.ui.BaseViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model of the about screen: the customer care hours shown and called from its contact rows.
 */
public final class AboutViewModel extends BaseViewModel {
    private final GeofenceRepository geoFenceRepository;

    public AboutViewModel(GeofenceRepository geoFenceRepository) {
        Intrinsics.checkNotNullParameter(geoFenceRepository, "geoFenceRepository");
        this.geoFenceRepository = geoFenceRepository;
    }

    /**
     * The customer care open hours of the current service area (or the tenant's), with their time
     * zone: (hours, timeZone).
     */
    public final Pair<String, String> getSupportHours() {
        return this.geoFenceRepository.getCustomerCareOpenHoursWithTimeZone();
    }
}
