/*
 * Holds nullable coordinates and integer accuracy; only latitude defaults to null, so callers must
 * pass the others.
 */
package dk.privifen.common.model.rest.request

data class GpsData(
    val latitude: Double? = null,
    val longitude: Double?,
    val gpsAccuracy: Int?,
)
