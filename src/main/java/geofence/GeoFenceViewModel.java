/*
 * Hands two open-hours pairs from the injected geofence repository to its screen, forwarding one
 * repository call per getter each time without keeping any state.
 */
package geofence;

import dk.privifen.mobile.ui.BaseViewModel;

import app.bike.GeofenceRepository;
import app.bike.TenantSettings;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class GeoFenceViewModel extends BaseViewModel {
    private final GeofenceRepository geoFenceRepository;
    private final TenantSettings settingsRepository;

    public GeoFenceViewModel(GeofenceRepository geofenceRepository, TenantSettings tenantSettings) {
        // Both dependencies must be non-null; the check throws before any field is set.
        Intrinsics.checkNotNullParameter(geofenceRepository, "geoFenceRepository");
        Intrinsics.checkNotNullParameter(tenantSettings, "settingsRepository");
        this.geoFenceRepository = geofenceRepository;
        this.settingsRepository = tenantSettings;
    }

    /**
     * Forwards to the repository's service open-hours lookup on every call.
     */
    public final Pair<String, String> getGeoFenceNames() {
        return this.geoFenceRepository.getServiceOpenHoursWithTimeZone();
    }

    /**
     * Forwards to the repository's customer care open-hours lookup on every call.
     */
    public final Pair<String, String> getGeoFenceIds() {
        return this.geoFenceRepository.getCustomerCareOpenHoursWithTimeZone();
    }
}
