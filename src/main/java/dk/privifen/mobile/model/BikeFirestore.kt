/*
 * Builds a bike snapshot from one Firestore document in the constructor. Each field is copied into
 * a property. A missing ID, capacity, flag or text field gets -1, 0, false or an empty string,
 * while the trip, fleet, tenant, NFC and battery fields stay null. The two nested enums turn the
 * raw trip state string and the error number into typed values on demand. Equality and hashing
 * rest on bikeId alone, so two snapshots of the same bike compare equal even when their other
 * fields differ.
 */
package dk.privifen.mobile.model

import com.google.firebase.firestore.DocumentSnapshot
import dk.privifen.mobile.ui.widget.VehicleCategory
import kotlin.math.min

class BikeFirestore(document: DocumentSnapshot) {

    enum class VehicleState {
        WAITING_FOR_START, WAITING_FOR_PAUSE, WAITING_FOR_RESUME, WAITING_FOR_END, RUNNING, WAITING_TO_CLOSE_LOCK, WAITING_FOR_END_LOCK, LOCKED, PREPARE_FOR_START, PREPARE_FOR_RESUME;

        companion object {

            // return enum from string
            fun getByValue(stringValue: String?): VehicleState? {
                // Matches the exact, case-sensitive constant name. A null, unknown or differently
                // cased string returns null instead of throwing as valueOf would.
                for (value in values()) {
                    if (value.name == stringValue) {
                        return value
                    }
                }
                return null
            }
        }
    }

    /**
     * Each constant carries the number stored in the TripErrorCode field, and getByValue is the
     * reverse lookup.
     */
    enum class ErrorCode(val errorNumber: Int) {

        StartTripTimeout(100),
        LockTimeout(200),
        PauseTimeout(201),
        PauseTripOutServiceArea(204),
        ResumeTimeout(300),
        EndLockTimeout(400),
        EndTripTimeout(401),
        EndTripErrorBodOrBods(403),
        EndTripOutServiceArea(404);

        companion object {

            fun getByValue(integer: Int?): ErrorCode? {
                for (value in values()) {
                    // A null input fails every comparison and falls through to null. A number with
                    // no constant, such as 402, also returns null.
                    if (integer != null && value.errorNumber == integer) {
                        return value
                    }
                }
                return null
            }
        }
    }

    var categoryEnum: VehicleCategory? = null
    var modelEnum: IAsset.Model? = null
    var remainingDistance: Int? = null
    var tripId: Int? = null
    var tripVehicleState: String? = null
    var tripErrorCode: Int? = null
    var nfcCardId: Long? = null

    var fleet: String? = null

    var tenant: String? = null

    var batteryPercentage: Int? = null

    /**
     * The non-null fields below use -1 for a missing ID and an empty string for missing text, so
     * callers test against these values instead of null.
     */
    var bikeId: Int = -1
    var tabletImei: String = ""

    var visualId: String = ""
    var userId: Int = -1
    var model: String = ""
    var category: String = ""
    var dockingPointId: Int = -1
    var dockingStationId: Int = -1
    var batteryRemainingCapacity: Int = 0
    var isAvailable: Boolean = false
    var isBooked: Boolean = false

    /**
     * Both flags default to false when absent, so a document without the availability field reads
     * as unavailable.
     */
    val isBikeAvailable: Boolean
        get() = isAvailable && !isBooked


    /**
     * Reads the bike from a Firebase document
     * document: the Firebase document
     */

    init {
        // a positive infinite remaining distance is treated as unknown
        this.remainingDistance =
                if (document.getDouble("RemainingDistance") != Double.POSITIVE_INFINITY &&
                    document.getDouble("RemainingDistance") != null
                ) {
                    // The double is truncated toward zero, so 12.9 becomes 12.
                    document.getDouble("RemainingDistance")!!.toInt()
                } else {
                    null;
                }
        this.bikeId = (document.getLong("BikeId") ?: -1L).toInt()

        this.batteryRemainingCapacity = (document.getLong("BatteryRemainingCapacity") ?: 0L).toInt()

        this.dockingPointId = (document.getLong("DockingPointId") ?: -1L).toInt()
        this.dockingStationId =  (document.getLong("DockingStationId") ?: -1L).toInt()

        this.tabletImei = document.getString("TabletImei") ?: ""

        this.visualId = document.getString("VisualId") ?: ""

        this.userId = (document.getLong("UserId") ?: -1L).toInt()
        // The key is looked up exactly as IsAvaliable. Changing its spelling reads a different
        // document field, and if that field is absent isAvailable stays false.
        this.isAvailable = document.getBoolean("IsAvaliable") ?: false
        this.tripId = document.getLong("TripId")?.toInt()
        this.tripVehicleState = document.getString("TripVehicleState")
        this.tripErrorCode = document.getLong("TripErrorCode")?.toInt()
        this.model = document.getString("Model") ?: ""
        this.category = document.getString("Category") ?: ""
        // Both derived enums are computed from the strings read just above, so Model and Category
        // must be assigned before these lines.
        this.categoryEnum = VehicleCategory.companion.fromLabel(category)
        this.modelEnum = IAsset.Model.Companion(null).getEnumByValue(model)

        this.nfcCardId = document.getLong("NfcCardId")

        this.fleet = document.getString("Fleet")
        this.tenant = document.getString("Tenant")
        this.isBooked = document.getBoolean("IsBooked") ?: false
        // The value is capped at 100 but not floored, so 104.7 becomes 100 and a negative reading
        // stays negative.
        this.batteryPercentage = document.getDouble("BatteryPercentage")?.let { min(100, it.toInt()) }

    }

    /**
     * Identity rests on bikeId only. Two documents that both lack BikeId get -1 and therefore
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as BikeFirestore

        return bikeId == other.bikeId
    }

    /**
     * Resolves tripVehicleState on each call and gives null when the state is absent or unknown.
     */
    fun getVehicleState() = VehicleState.getByValue(tripVehicleState)

    override fun hashCode(): Int {
        // Returns bikeId directly, which keeps it consistent with equals.
        return bikeId
    }

    /**
     * True when visualId or tabletImei came back missing or empty from the document.
     */
    fun containsNull(): Boolean = (visualId.isEmpty() || tabletImei.isEmpty())
}
