/*
 * Immutable holder that passes customer-care hours as string pairs, a fragment manager and an
 * optional geofence around as one value.
 */
package app.booking;

import androidx.fragment.app.FragmentManager;

import dk.privifen.mobile.model.geofence.data.Geofence;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerCareParams {
    private final List<Pair<String, String>> customerCareHours;
    private final Geofence geofence;
    private final FragmentManager fragmentManager;

    /**
     * The hours list and manager are rejected when null; the geofence is the only argument allowed
     * to be null.
     */
    public CustomerCareParams(List<Pair<String, String>> customerCareHours, FragmentManager supportFragmentManager, Geofence geofence) {
        Intrinsics.checkNotNullParameter(customerCareHours, "customerCareHours");
        Intrinsics.checkNotNullParameter(supportFragmentManager, "supportFragmentManager");
        this.customerCareHours = customerCareHours;
        this.fragmentManager = supportFragmentManager;
        this.geofence = geofence;
    }

    public final Geofence getGeofence() {
        return this.geofence;
    }

    public final List<Pair<String, String>> getCustomerCareHours() {
        return this.customerCareHours;
    }

    public final FragmentManager getFragmentManager() {
        return this.fragmentManager;
    }
}
