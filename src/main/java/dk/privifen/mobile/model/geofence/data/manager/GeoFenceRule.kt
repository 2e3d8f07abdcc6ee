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
     * The type must match exactly, including case, and unknown types give null. Only SpeedLimit
     * reads value, as an integer, and it gives null when value is null.
     */
    fun toRuleModel(): Geofence.Rule? {
        return when (type) {
            speedLimitRule -> value?.toInt()?.let { Geofence.Rule.SpeedLimit(it) }
            serviceAreaRule -> Geofence.Rule.ServiceArea
            dropzoneRule -> Geofence.Rule.Dropzone
            noParkingRule -> Geofence.Rule.NoParking
            noAccessRule -> Geofence.Rule.NoAccess
            else -> null
        }
    }


}
