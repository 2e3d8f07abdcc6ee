/*
 * Reports whether a trip may pause, with a non-null message alongside.
 */
package dk.privifen.common.model.rest.data

data class CanPauseTripResponseData(
        val canPauseTrip: Boolean,
        val message: String
)
