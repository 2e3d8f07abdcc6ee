/*
 * Holds a ping reply and folds its two maintenance-mode strings into one flag.
 */
package dk.privifen.common.model.rest.response

data class PingResponse(
    val androidVersion: String?,
    val targetAndroidAppId: String?,
    private val maintenanceMode: String?,
    private val mobileMaintenanceMode: String?,
    val dateAndTime: String?
) {
    /**
     * False only if both strings read "false" in any letter case; null or any other text means
     * maintenance.
     */
    val maintenance: Boolean
        get() {
            if ("false" == maintenanceMode?.lowercase()) {
                if ("false" == mobileMaintenanceMode?.lowercase()) {
                    return false
                }
            }
            return true
        }
}
