/*
 * Carries one trip's details as a value; all fields are read-only except pcbBikeState, a var
 * callers can reassign later.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.BikeOnTrip
import dk.privifen.common.model.rest.data.enclosed.RoutesLocation

/**
 * Dates and server time stay unparsed strings here, and the nullable fields may be absent.
 */
data class TripDetailsResponseData(
    val tripId: Long?,
    val startDate: String,
    val endDate: String,
    val serverTime: String,
    val tripCost: Double,
    val startStation: Station?,
    val endStation: Station?,
    val routes: List<RoutesLocation>?,
    val coveredDistanceInMeters: Double,
    val vehicle: BikeOnTrip?,
    val fee: Double,
    val fleet: String?,
    val fleetId: String?,
    val paymentOrderId: Long?,
    var pcbBikeState: String?,
)
