/*
 * Describes one station by id, name, status string, installed point count and location.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.Location

data class Station(
    val stationId: Int,
    val name: String,
    val status: String,
    val installedPoints: Int,
    val location: Location
    )
