package report;

/**
 * Why sending a report or feedback failed, as the screens tell it to the user.
 */
public enum ErrorInfo {
    GENERIC,
    BIKE_NOT_FOUND,
    GEOFENCE_NOT_FOUND
}
