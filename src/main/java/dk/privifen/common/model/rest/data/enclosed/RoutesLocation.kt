/*
 * Holds one route location as a single geographic point.
 */
package dk.privifen.common.model.rest.data.enclosed

data class RoutesLocation(
    val geoPoint: LocationPoint
)
