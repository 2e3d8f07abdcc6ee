/*
 * Orders geofences by rule priority from highest to lowest for the circle drawer's hit test.
 */
package dk.privifen.mobile.model.geofence.drawer;

import dk.privifen.mobile.model.geofence.data.Geofence;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CircleGeofenceDrawer$pointInGeofences$$inlined$sortedByDescending$1<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Comparing the second argument to the first reverses the natural order, giving descending
        // priority.
        return ComparisonsKt.compareValues(((Geofence) t2).getRule().getPriority(), ((Geofence) t).getRule().getPriority());
    }
}
