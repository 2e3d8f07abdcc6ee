/*
 * Holds one vehicle's details; vehicleId is the only non-nullable field and every other value may
 * be absent.
 */
package dk.privifen.common.model.rest.data.enclosed

data class BikeOnTrip(
    val visualId: String?,
    val vehicleCategoryCode: String?,
    val batteryRemainingCapacity: Int?,
    val tabletFirmwareVersion: String?,
    val vehicleId: Int,
    val communicationId: String?,
    val frameId: String?,
    val pcbBikeState: String?
)
