/*
 * Maps a stored rule's type string and optional value to a Geofence.Rule model.
 */
package dk.privifen.mobile.model.geofence.data.manager

import dk.privifen.mobile.model.geofence.data.Geofence

internal data class GeoFenceRule(
    private val type: String,
    private val value: String?
) {

    companion object {
        const val noAccessRule = "NoAccess"
        const val dropzoneRule = "ParkingArea"
        const val serviceAreaRule = "ServiceArea"
        const val noParkingRule = "NoParking"
        const val speedLimitRule = "SpeedLimit"
    }

    /**
     * Unknown types, and a speed limit with a null value, give null. A non-numeric speed value
     * such as "abc" throws NumberFormatException, which CircleGeofenceCreator's decodeRule
     * catches.
     */
    fun toRuleModel(): Geofence.Rule? {
        return when (type) {
            speedLimitRule -> value?.toInt()?.let { Geofence.Rule.SpeedLimit(it) }
            serviceAreaRule -> Geofence.Rule.ServiceArea.INSTANCE
            dropzoneRule -> Geofence.Rule.Dropzone.INSTANCE
            noParkingRule -> Geofence.Rule.NoParking.INSTANCE
            noAccessRule -> Geofence.Rule.NoAccess.INSTANCE
            else -> null
        }
    }


}
