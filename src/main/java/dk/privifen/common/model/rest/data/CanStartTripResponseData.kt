/*
 * Reports, with a single flag, whether a new trip may start.
 */
package dk.privifen.common.model.rest.data

data class CanStartTripResponseData(
        val canStartNewTrip: Boolean
)
