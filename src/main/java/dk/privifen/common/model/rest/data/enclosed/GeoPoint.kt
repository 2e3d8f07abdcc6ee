package dk.privifen.common.model.rest.data.enclosed

/**
 * A position in degrees, as the back end sends it inside a location.
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double
)
