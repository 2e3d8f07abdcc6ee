/*
 * Wraps one required, non-null FCM token string as an immutable data class.
 */
package dk.privifen.common.model.rest.request

data class FcmTokenRequest(
    val fcmToken: String,
)
