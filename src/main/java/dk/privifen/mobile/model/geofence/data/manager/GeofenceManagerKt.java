/*
 * Converts a coordinate list into a Geofence.Point, putting the second entry first and the first
 * entry second.
 */
package dk.privifen.mobile.model.geofence.data.manager;

import dk.privifen.mobile.model.geofence.data.Geofence;

import java.util.List;

public final class GeofenceManagerKt {
    /**
     * A null list throws on size() and a null element throws on unboxing. Example: [12.5, 55.7]
     * becomes Point(55.7, 12.5, 0.0), while an empty list or one with four or more entries yields
     * an all-zero point.
     */
    static final Geofence.Point toCoordinate(List<Double> list) {
        switch (list.size()) {
            case 1:
                return new Geofence.Point(list.get(0).doubleValue(), 0.0d, 0.0d, 4, null);
            case 2:
                return new Geofence.Point(list.get(1).doubleValue(), list.get(0).doubleValue(), 0.0d, 4, null);
            case 3:
                return new Geofence.Point(list.get(1).doubleValue(), list.get(0).doubleValue(), list.get(2).doubleValue());
            default:
                return new Geofence.Point(0.0d, 0.0d, 0.0d, 4, null);
        }
    }
}
