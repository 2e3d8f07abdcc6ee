package dk.privifen.common.model.rest.data.tutorial

/**
 * The tutorial pages the remote tutorial config can list, by name; Gson leaves a name it doesn't
 * know as null.
 */
enum class TutorialPageType {
    START_TRIP,
    SERVICE_HOURS,
    GEOFENCE,
    PARKING_AREA,
    END_TRIP,
    MAX_TRIP_DURATION,
    AVAILABLE_VEHICLE,
    NFC_CARD,
    NFC_CARD_LOCK,
    NFC_CARD_UNLOCK,
    NFC_HOW_TO_END,
    LED_INSTRUCTIONS,
    VEHICLE_FLEET,
    BIKE_RULES,
    CUSTOMER_CARE
}
