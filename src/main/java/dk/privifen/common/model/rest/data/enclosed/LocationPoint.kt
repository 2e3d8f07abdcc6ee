package dk.privifen.common.model.rest.data.enclosed

/**
 * One recorded point of a trip's route, in degrees.
 */
data class LocationPoint(
    val latitude: Double,
    val longitude: Double
)
