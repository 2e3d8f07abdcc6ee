/*
 * Holds optional choices for warning and error push notifications.
 */
package dk.privifen.common.model.rest.request

data class UserAppSettingsRequest(
    val warningPushNotification: Boolean?,
    val errorPushNotification: Boolean?
)
