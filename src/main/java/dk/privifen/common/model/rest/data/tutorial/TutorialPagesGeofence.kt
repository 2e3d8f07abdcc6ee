/*
 * Holds the geofence types for the tutorial; the default tutorial leaves the list empty.
 */
package dk.privifen.common.model.rest.data.tutorial

data class TutorialPagesGeofence(
    val types: List<TutorialGeofenceType>
)
