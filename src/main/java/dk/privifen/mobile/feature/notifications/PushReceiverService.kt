/*
 * Receives Firebase Cloud Messaging pushes, sorts each one into a PushType by its sender and data
 * keys, and runs one private handler for that type on the main looper. The user and system
 * handlers turn the data map into objects for TripRepository. The other handlers check their
 * required fields, wrap them in a push object and send it as a LocalBroadcastManager broadcast
 * with a fixed action and extra key. Every injected field is filled in onCreate, which the service
 * lifecycle runs before onMessageReceived.
 */
package dk.privifen.mobile.feature.notifications

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bike.BikeRepository
import app.bike.TripRepository
import app.booking2.ExpirationStore
import logging.LoggerFactory
import app.notifications.DeepPushMessage
import app.notifications.GenericPushMessage
import app.notifications.PushMessageType
import app.onboarding2.FlagStore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dk.privifen.mobile.GobikeApp
import dk.privifen.mobile.model.BookingExpirationPush
import dk.privifen.mobile.model.DeleteAccountPush
import dk.privifen.mobile.model.TripStatusPush
import dk.privifen.mobile.model.UnlockVehicleStatusPush
import dk.privifen.mobile.ui.IntentNavigator
import javax.inject.Inject

class PushReceiverService : FirebaseMessagingService() {

    /**
     * Categories chosen by the type getter below; dispatchPush maps each value to exactly one
     * handler.
     */
    enum class PushType {
        USER,
        SYSTEM,
        BOOKING,
        GENERIC,
        TRIP_STATUS,
        UNLOCK_VEHICLE,
        DELETE_ACCOUNT,
        DEEP_LINK
    }

    private val logger = LoggerFactory.getLogger(PushReceiverService::class.java)

    /**
     * All lateinit fields are set by the inject call in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var pushRepository: BikeRepository

    @Inject
    lateinit var tripRepository: TripRepository

    @Inject
    lateinit var analyticsTracker: ExpirationStore

    @Inject
    lateinit var appPrefs: FlagStore

    @Inject
    lateinit var uiNavigator: IntentNavigator

    companion object {

        /**
         * Falls back to "0" both when the key is absent and when the map yields null, so callers
         * always get a String; for example {"DaysBeforeCancellation": "14"} gives "14".
         */
        private fun getDaysBeforeCancellation(message: RemoteMessage): String {
            return if (message.data.containsKey("DaysBeforeCancellation"))
                message.data["DaysBeforeCancellation"] ?: "0"
            else
                "0"
        }

        /**
         * The first matching branch wins, so order decides overlaps: a sender starting with
         * "user_" is USER whatever its data, and data holding both BookingId and TripContext is
         * BOOKING. A notificationType other than "deepLink" gives GENERIC, and a message matching
         * no rule falls through to SYSTEM.
         */
        private val RemoteMessage.type: PushType
            get() = when {
                this.from?.startsWith("user_") == true -> PushType.USER
                this.data.containsKey("BookingId") -> PushType.BOOKING
                this.data.containsKey("notificationType") -> if (this.data["notificationType"] == "deepLink") {
                    PushType.DEEP_LINK
                } else {
                    PushType.GENERIC
                }
                this.data.containsKey("TripContext") -> PushType.TRIP_STATUS
                this.data.containsKey("TripVehicleState") -> PushType.UNLOCK_VEHICLE
                this.data.containsKey("DaysBeforeCancellation") -> PushType.DELETE_ACCOUNT
                else -> PushType.SYSTEM
            }

        /**
         * Returns an empty string when the key is absent, so the trip-status handler always gets a
         * non-null body; the two getters below follow the same rule.
         */
        private val RemoteMessage.message: String
            get() = if (this.data.containsKey("Message")) {
                this.data["Message"] as String
            } else {
                ""
            }

        private val RemoteMessage.tripContext: String
            get() = if (this.data.containsKey("TripContext")) {
                this.data["TripContext"] as String
            } else {
                ""
            }

        private val RemoteMessage.tripVehicleState: String
            get() = if (this.data.containsKey("TripVehicleState")) {
                this.data["TripVehicleState"] as String
            } else {
                ""
            }

        /**
         * Lives in the companion, so it takes the service instance explicitly to reach the private
         * handlers; a new PushType value needs both a rule in the type getter and a branch here.
         */
        private fun dispatchPush(message: RemoteMessage, service: PushReceiverService) {
            when (message.type) {
                PushType.USER -> service.processUserPush(message)
                PushType.BOOKING -> service.processBookingPush(message)
                PushType.SYSTEM -> service.processSystemPush(message)
                PushType.GENERIC -> service.processGenericPush(message)
                PushType.TRIP_STATUS -> service.processTripStatusPush(message)
                PushType.UNLOCK_VEHICLE -> service.processUnlockVehicle(message)
                PushType.DELETE_ACCOUNT -> service.processDeleteAccountNotification(message)
                PushType.DEEP_LINK -> service.processDeepPush(message)
            }
        }
    }

    /**
     * Called when message is received.
     *
     * @param message Firebase Message Object.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        logger.i("onMessageReceived.messageData = ${message.data}")
        // Captured so that the posted lambda can pass the service into the companion's
        // dispatchPush.
        val service = this@PushReceiverService
        // Every handler runs on the main thread, not on the messaging worker thread. Nothing
        // between here and the handlers catches exceptions, so the IllegalArgumentException from
        // the trip-status handler is raised on the main thread.
        Handler(Looper.getMainLooper()).post { dispatchPush(message, service) }
    }

    /**
     * super.onCreate runs first, then injection through the app's notifications component, so the
     * fields are set before any posted dispatch runs.
     */
    override fun onCreate() {
        super.onCreate()
        logger.i("onCreate")
        (application as GobikeApp).appComponent.notificationsComponent().inject(this)
    }

    /**
     * Builds a TripMessage from the raw data map and hands it to onTripStartedPush; a null
     * message, a factory failure or a repository failure is caught, logged and dropped.
     */
    private fun processUserPush(message: RemoteMessage?) {
        logger.d("processUserPush. ${message?.data}")
        try {
            val tripMessage = TripMessage.factory.create(message!!.data)
            tripRepository.onTripStartedPush(tripMessage)
        } catch (ex: Exception) {
            logger.e("An error happened processing UserPush. ${ex.message}")
        }
    }

    /**
     * Needs the notification body and title plus a BookingId in the data, and otherwise does
     * nothing. The toInt call sits outside the try, so a non-numeric BookingId throws
     * NumberFormatException.
     */
    private fun processBookingPush(message: RemoteMessage?) {
        logger.d("processBookingPush. ${message?.data}")
        val body = message?.notification?.body
        val title = message?.notification?.title
        val bookingId = message?.data?.get("BookingId")
        if (body != null && title != null && bookingId != null) {
            val push = BookingExpirationPush(body, title, bookingId.toInt())
            try {
                val intent = Intent()
                // Receivers match on this action and the extra key below, so changing either
                // string disconnects them.
                intent.action = "ia_booking_expiration"
                intent.putExtra("extra_booking_expiration_info", push)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } catch (err: Exception) {
                logger.e("An error happened processing BookingPush. ${err.message}")
            }
        }
    }

    /**
     * Reads every field from the data payload, not the notification block. Only body and type are
     * required; a missing title gets a fixed default and the other fields may be null. The type
     * only gates the message and is not stored in DeepPushMessage.
     */
    private fun processDeepPush(message: RemoteMessage?) {
        logger.d("processDeepPush. ${message?.data}")
        val title = message?.data?.get("notificationTitle")
        val text = message?.data?.get("notificationBody")
        val type = message?.data?.get("notificationType")
        val link = message?.data?.get("notificationLink")
        val buttonTitle = message?.data?.get("notificationButtonTitle")
        val deepLink = message?.data?.get("notificationDeepLink")
        val image = message?.data?.get("notificationImage")

        // if've got required params.
        if (!text.isNullOrEmpty() && !type.isNullOrEmpty()) {
            val push = DeepPushMessage(
                title ?: "Vaimoo Bike Sharing",
                text,
                link,
                buttonTitle,
                deepLink,
                image
            )
            try {
                val intent = Intent()
                intent.action = "ia_deep_notification"
                intent.putExtra("extra_deep_notification_info", push)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } catch (err: Exception) {
                logger.e("An error happened processing GenericPush. ${err.message}")
            }
        }
    }

    /**
     * Body and title gate the message but are not sent; the push carries only the cancellation
     * days, for example "7" gives DeleteAccountPush("7"). The action and the extra key are the
     * same string.
     */
    private fun processDeleteAccountNotification(message: RemoteMessage) {
        logger.d("processDeleteAccountNotification. ${message?.data}")
        val body = message?.notification?.body
        val title = message?.notification?.title
        val tripVehicleState = message.tripVehicleState
        if (body != null && title != null && tripVehicleState != null) {
            val push = DeleteAccountPush(getDaysBeforeCancellation(message))
            try {
                val intent = Intent()
                intent.action = "daysBeforeCancellation"
                intent.putExtra("daysBeforeCancellation", push)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } catch (err: Exception) {
                logger.e("An error happened processing TripStatus. ${err.message}")
            }
        }
    }

    /**
     * Reached only when notificationType is present and is not "deepLink". The type string is
     * matched against PushMessageType codes, so an unmatched code still sends the push, with a
     * null type.
     */
    private fun processGenericPush(message: RemoteMessage) {
        logger.d("processGenericPush. ${message?.data}")
        val title = message?.data?.get("notificationTitle")
        val text = message?.data?.get("notificationBody")
        val type = message?.data?.get("notificationType")
        val link = message?.data?.get("notificationLink")
        val buttonTitle = message?.data?.get("notificationButtonTitle")
        val image = message?.data?.get("notificationImage")

        // if've got required params.
        if (!text.isNullOrEmpty() && !type.isNullOrEmpty()) {
            // As in the deep-link handler, a missing body or type here drops the message, with
            // a log line.
            val push = GenericPushMessage(
                title ?: "Vaimoo Bike Sharing",
                text,
                link,
                buttonTitle,
                PushMessageType.entries.firstOrNull { it.code == type },
                image
            )
            try {
                val intent = Intent()
                intent.action = "ia_generic_notification"
                intent.putExtra("extra_generic_notification_info", push)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } catch (err: Exception) {
                logger.e("An error happened processing GenericPush. ${err.message}")
            }
        } else {
            logger.e("GenericPush without body or type, ignored.")
        }
    }

    /**
     * Fallback for any message that matches no other rule; the whole data map goes to the
     * AlertNotification factory, and any failure is logged and dropped.
     */
    private fun processSystemPush(message: RemoteMessage?) {
        logger.d("processSystemPush. ${message?.data}")
        try {
            val alertData: AlertNotification =
                AlertNotification.factory.create(message!!.data)
            tripRepository.onTripSystemPush(alertData)
        } catch (ex: Exception) {
            logger.e("An error happened processing UserPush. ${ex.message}")
        }
    }

    /**
     * The body comes from the "Message" key and not from the notification block. IsSuccess is true
     * only for "true" in any letter case, so null or any other text gives false. For example,
     * IsSuccess "TRUE" and ErrorCode "12" give TripStatusPush(body, context, true, 12).
     */
    private fun processTripStatusPush(message: RemoteMessage) {
        logger.d("processTripStatusPush. ${message?.data}")
        val body = message.message
        val tripContext = message.tripContext
        val isSuccess = message?.data?.get("IsSuccess")
        val errorCode = message?.data?.get("ErrorCode")
        if (body != null && tripContext != null) {
            val push: TripStatusPush
            // The toInt call is outside the try, so a non-numeric ErrorCode throws
            // NumberFormatException on the main thread.
            if (errorCode != null) {
                push = TripStatusPush(body, tripContext, isSuccess.toBoolean(), errorCode.toInt())
            } else {
                push = TripStatusPush(body, tripContext, isSuccess.toBoolean(), null)
            }

            try {
                val intent = Intent()
                intent.action = "ia_trip_status"
                intent.putExtra("extra_trip_status_info", push)
                // Runs before the broadcast inside the same try, so if openKeyLock throws, no
                // broadcast is sent and the error is only logged.
                appPrefs.openKeyLock()
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } catch (err: Exception) {
                logger.e("An error happened processing TripStatus. ${err.message}")
            }
        } else {
            throw IllegalArgumentException()
        }
    }

    /**
     * Needs the notification body and title, and sends them with the TripVehicleState data value,
     * which is empty when that key is absent. A missing body or title drops the message without a
     * log line.
     */
    private fun processUnlockVehicle(message: RemoteMessage) {
        logger.d("processUnlockVehicle. ${message?.data}")
        val body = message?.notification?.body
        val title = message?.notification?.title
        val tripVehicleState = message.tripVehicleState
        if (body != null && title != null && tripVehicleState != null) {
            val push = UnlockVehicleStatusPush(body, title, tripVehicleState)
            try {
                val intent = Intent()
                intent.action = "ia_unlock_vehicle_status"
                intent.putExtra("extra_unlock_vehicle_status_info", push)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } catch (err: Exception) {
                logger.e("An error happened processing TripStatus. ${err.message}")
            }
        }
    }
}
