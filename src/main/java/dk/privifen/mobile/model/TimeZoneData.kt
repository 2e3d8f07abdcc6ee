package dk.privifen.mobile.model

/**
 * Maps the Windows time zone names the back end sends (value) to the time zone ids the app works
 * with (timeZone).
 */
enum class TimeZoneData(val value: String, val timeZone: String) {
    GMT("GMT Standard Time", "Europe/London"),
    W_EUROPE("W. Europe Standard Time", "Europe/Berlin"),
    CENTRAL_EUROPE("Central Europe Standard Time", "Europe/Budapest"),
    ROMANCE("Romance Standard Time", "Europe/Paris"),
    CENTRAL_EUROPEAN("Central European Standard Time", "Europe/Warsaw"),
    GTB("GTB Standard Time", "Europe/Bucharest"),
    UTC("UTC", "UTC");

    companion object {
        /**
         * The entry for a Windows name, or null for a null or unknown name.
         */
        fun getByValue(value: String?): TimeZoneData? = entries.firstOrNull { it.value == value }
    }
}
