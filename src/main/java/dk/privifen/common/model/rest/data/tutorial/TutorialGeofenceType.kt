package dk.privifen.common.model.rest.data.tutorial

/**
 * The geofence kinds the tutorial's where-to-ride page can explain, by name.
 */
enum class TutorialGeofenceType {
    NO_PARKING,
    SPEED_LIMIT,
    NO_ACCESS,
    SERVICE_AREA,
    PARKING_AREA
}
