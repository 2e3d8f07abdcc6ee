/*
 * Declares a single conversion from a stored geofence record into a Geofence.
 */
package dk.privifen.mobile.model.geofence.data.manager;

import dk.privifen.mobile.model.geofence.data.GeoFenceFirestore;
import dk.privifen.mobile.model.geofence.data.Geofence;

interface GeofenceCreator {
    Geofence from(GeoFenceFirestore geoFence);
}
