package booking

/**
 * Header of the vehicle choice sheet: the station's name and address, and its free docks
 * (null or -1 shows no badge).
 */
data class VehicleSelectArgs(
    val title: String?,
    val subtitle: String?,
    val freebodsText: Int?
)
