package dk.privifen.mobile.model

import android.os.Parcel
import android.os.Parcelable
import dk.privifen.common.model.rest.data.enclosed.BikeOnTrip
import dk.privifen.mobile.model.BikeFirestore.VehicleState.LOCKED
import dk.privifen.mobile.model.BikeFirestore.VehicleState.WAITING_FOR_END_LOCK
import dk.privifen.mobile.ui.TextValueUtils
import kotlinx.parcelize.Parcelize

/**
 * Bike information
 *
 * @property bikeId ID of the bike
 * @property bikeVisualId Visual ID of the bike
 * @property batteryRemainingCapacity The battery's remaining capacity
 * @property dockStationId ID of the current dock station, will be -1 if the bike is not in a dock station
 * @property dockPointId ID of the current dock point, will be -1 if the bike is not in a dock point
 * @property communicationId The communication ID of the bike, empty if the bike does not support BLE commands
 * @property pcbBikeState The PCB bike's state
 * @property isAvailable Whether this bike is available for borrowing
 * @property batterySoc The battery's SoC in percentage
 * @property remainingDistance The estimated remaining distance achievable with the remaining battery capacity
 * @property model The pretty model number of the specific bike
 * @property category The ID code of the bike's category
 * @property frameId The frame's ID
 */
@Parcelize
class Bike(
    val bikeId: Int,
    var bikeVisualId: String,
    var batteryRemainingCapacity: Int,
    var dockStationId: Int = BOD_STATION_ID,
    var dockPointId: Int,
    val communicationId: String,
    var pcbBikeState: String?,
    var isAvailable: Boolean,
    var tripVehicleState: BikeFirestore.VehicleState?,
    var batterySoc: Int?,
    var remainingDistance: Int?,
    var model: String,
    var category: String,
    var frameId: String,
    var fleet: String?,
    var tenant: String?
) : Parcelable {
    /**
     * The minimum tablet version required to allow ending a trip when the bike is locked.
     */
    enum class TabletVersion(val version: String) {
        ALLOW_END_TRIP_WHEN_LOCKED("11.0.16")
    }

    /**
     * Features a bike may support, see [hasFeature].
     */
    enum class Feature {
        /** If bike supports BLE commands from mobile app*/
        SUPPORTS_BLE_COMMANDS,

        /** If the bike can be locked while docked */
        CAN_BE_LOCKED_WHILE_DOCKED,
    }

    /**
     * Every feature currently depends only on a non-empty communicationId. The when has no else
     * branch, so adding a Feature forces a decision here.
     */
    fun hasFeature(feature: Feature): Boolean {
        return when (feature) {
            Feature.SUPPORTS_BLE_COMMANDS,
            Feature.CAN_BE_LOCKED_WHILE_DOCKED,
            -> this.isNewBike
        }
    }

    enum class ReleaseFailureType {
        /** Bike failed to undock and it is currently in Bike on Demand mode.*/
        UNDOCK,

        /** Bike failed to unlock and it is currently docked.*/
        UNLOCK,

        /** Active user too far from bike.*/
        USER_TOO_FAR,

        /** Bike was already released.*/
        ALREADY_ON_TRIP,

        /** Catch all for failures related to timeouts.*/
        TIME_OUT,

        /** Catch all for any other failure.*/
        UNEXPECTED,
    }

    enum class PauseFailureType {
        LOCK_ERROR,

        /** Catch all for failures related to timeouts.*/
        TIMEOUT,

        /** Catch all for any other failure.*/
        UNEXPECTED,
    }

    enum class ReleaseType {
        UNDOCK,
        UNLOCK,
    }

    /**
     * Checks if this bike supports BLE commands.
     */
    private val isNewBike: Boolean
        get() = communicationId.isNotEmpty()

    /**
     * An estimate of the battery's percentage charge
     *
     * @return Battery's percentage charge based on the remaining capacity
     */
    fun getBatteryPercentage(): Int {
        // Integer division truncates, e.g. a capacity of 4567 gives 45.
        return this.batteryRemainingCapacity / 100
    }

    /**
     * Rental type derived from whether the bike is docked or not.
     */
    fun getReleaseType(): ReleaseType {
        // A dock point of -1 means the bike is not docked, so it is released by unlocking instead
        // of undocking.
        return if (this.dockPointId == UNDEFINED_DOC_POINT_ID) ReleaseType.UNLOCK else ReleaseType.UNDOCK
    }

    /**
     * Joins tenant then fleet and ends with "/", e.g. tenant "a" and fleet "b" give "ab/".
     */
    val tenantId: String get() = tenant + fleet + "/"

    companion object {
        private const val UNDEFINED_DOC_POINT_ID = -1
        /**
         * Public alias for the private -1 sentinel, so callers can test for an undocked bike.
         */
        const val BOD_DOCK_POINT_ID = UNDEFINED_DOC_POINT_ID

        /**
         * Map [BikeOnTrip] DTO to [Bike]
         *
         * Some fields are not always set when [BikeOnTrip] is the data type, so set fallback values here.
         */
        fun from(bike: BikeOnTrip): Bike {
            // BikeOnTrip carries no dock data, so the bike is treated as undocked and available.
            // tripVehicleState is null, so isLocked() falls back to pcbBikeState.
            return Bike(
                bikeId = bike.vehicleId,
                bikeVisualId = TextValueUtils.nullToEmpty(bike.visualId),
                batteryRemainingCapacity = bike.batteryRemainingCapacity ?: 0,
                dockStationId = BOD_STATION_ID,
                dockPointId = UNDEFINED_DOC_POINT_ID,
                communicationId = bike.communicationId ?: "",
                pcbBikeState = bike.pcbBikeState,
                isAvailable = true,
                tripVehicleState = null,
                batterySoc = null,
                remainingDistance = null,
                model = "",
                category = TextValueUtils.nullToEmpty(bike.vehicleCategoryCode),
                frameId = bike.frameId ?: "",
                fleet = null,
                tenant = null
            )
        }

        /**
         * Map [BikeFirestore] DTO to [Bike]
         */
        fun from(bike: BikeFirestore): Bike {
            // The tablet's IMEI follows its maker's prefix ("SIT-123" gives "123", the form the
            // NFC fast ride looks up); with no "-" the whole value is kept. An empty tabletImei
            // yields an empty communicationId, which turns off every Feature.
            val parsedImei = bike.tabletImei.split("-").last();

            // pcbBikeState is null here, so isLocked() relies on vehicleState alone. frameId is
            // not taken from this source.
            return Bike(
                bikeId = bike.bikeId,
                bikeVisualId = bike.visualId,
                batteryRemainingCapacity = bike.batteryRemainingCapacity,
                dockStationId = bike.dockingStationId,
                dockPointId = bike.dockingPointId,
                communicationId = parsedImei,
                pcbBikeState = null,
                isAvailable = bike.isAvailable,
                tripVehicleState = bike.getVehicleState(),
                batterySoc = bike.batteryPercentage,
                remainingDistance = bike.remainingDistance,
                model = bike.model,
                category = bike.category,
                frameId = "",
                fleet = bike.fleet,
                tenant = bike.tenant
            )
        }

        /**
         * -1 is the sentinel for "not in a dock station" and is also the constructor default.
         */
        private const val BOD_STATION_ID = -1
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality uses only bikeId and communicationId, both vals. The mutable fields changed by
     * update() therefore never alter equality or hashCode, so a Bike stays findable in a set or
     * map after an update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Bike

        if (bikeId != other.bikeId) return false
        if (communicationId != other.communicationId) return false

        return true
    }

    /**
     * Must hash exactly the fields compared in equals.
     */
    override fun hashCode(): Int {
        var result = bikeId
        result = 31 * result + communicationId.hashCode()
        return result
    }

    fun isDockedWithLockEnabled(): Boolean {
        // Either source is enough: the PCB state or the trip state.
        return this.pcbBikeState == "BIKE_MAKE_LOCK_3" ||
                this.tripVehicleState == WAITING_FOR_END_LOCK
    }

    /**
     * When tripVehicleState is set it alone decides the result and pcbBikeState is ignored, even
     * if that says "BIKE_LOCKED".
     */
    fun isLocked(): Boolean {
        // TripManager states are used to infer if the bike is locked; without them the PCB bike state is used
        return if (tripVehicleState != null) {
            when (tripVehicleState) {
                LOCKED -> true
                else -> false
            }
        } else {
            pcbBikeState == "BIKE_LOCKED"
        }
    }

    /**
     * Retrieves the communication ID. Will be empty string if bike does not support BLE commands.
     *
     * @return The communication ID. Will be empty string if bike does not support BLE commands.
     */
    fun retrieveCommunicationId(): String {
        return this.communicationId
    }

    /**
     * Pretty toString function
     */
    override fun toString(): String {
        return "Bike(bikeId=$bikeId, " +
                "bikeVisualId='$bikeVisualId', " +
                "batteryRemainingCapacity=$batteryRemainingCapacity, " +
                "dockStationId=$dockStationId, " +
                "dockPointId=$dockPointId, " +
                "communicationId='$communicationId', " +
                "pcbBikeState='$pcbBikeState', " +
                "isAvailable=$isAvailable" +
                "', batterySoc='$batterySoc" +
                "', remainingDistance='$remainingDistance" +
                "')"
    }

    /**
     * Update values from [BikeFirestore]
     */
    fun update(bike: BikeFirestore) {
        // Only these fields are refreshed. bikeId and communicationId are vals, and
        // tripVehicleState, model, fleet, tenant, frameId and pcbBikeState keep the values set
        // when the Bike was built.
        this.bikeVisualId = bike.visualId
        this.batteryRemainingCapacity = bike.batteryRemainingCapacity
        this.dockStationId = bike.dockingStationId
        this.dockPointId = bike.dockingPointId
        this.isAvailable = bike.isAvailable
        this.batterySoc = bike.batteryPercentage
        this.remainingDistance = bike.remainingDistance
        this.category = bike.category
    }
}
