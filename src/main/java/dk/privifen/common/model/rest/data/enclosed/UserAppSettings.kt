/*
 * Stores the user's on/off choice for warning and error push notifications.
 */
package dk.privifen.common.model.rest.data.enclosed

data class UserAppSettings(
    val warningPushNotification: Boolean,
    val errorPushNotification: Boolean
)
