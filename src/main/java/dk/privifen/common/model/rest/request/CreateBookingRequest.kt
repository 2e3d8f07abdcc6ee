package dk.privifen.common.model.rest.request

/**
 * Books a vehicle of the given category at a docking station.
 */
data class CreateBookingRequest(
    val stationId: Int,
    val vehicleCategoryCode: String
)
