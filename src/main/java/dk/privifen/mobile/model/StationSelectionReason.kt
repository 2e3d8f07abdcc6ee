package dk.privifen.mobile.model

/**
 * Why a docking station was selected (or cleared) on the map: by the user's tap, or by the app.
 */
enum class StationSelectionReason {
    MANUAL,
    OTHER
}
