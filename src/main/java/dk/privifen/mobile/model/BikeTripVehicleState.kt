/*
 * Holds a bike's trip status in a parcelable form and can be created from a BikeFirestore through
 * from(), which replaces a missing trip ID or error code with -1. The state string and error
 * number are resolved to the BikeFirestore enums on each call. The trip helpers combine the LOCKED
 * state with that -1 trip ID to tell an ended trip from a paused one. writeToParcel and Creator
 * must keep the same field order, with a presence flag before each nullable number.
 */
package dk.privifen.mobile.model

import android.os.Parcel
import android.os.Parcelable
import dk.privifen.mobile.model.BikeFirestore.VehicleState

class BikeTripVehicleState(var UserId: Int, var BikeId: Int, var TripId: Int, var TripVehicleState: String?,
                           var TripErrorCode: Int, var BatteryPercentage: Int?, var NfcCardId: Long?, var visualId: String) : Parcelable {

    /**
     * visualId takes no part in equality, and hashCode also leaves out NfcCardId. This stays
     * consistent because hashCode uses only a subset of the compared fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as BikeTripVehicleState

        if (UserId != other.UserId) return false
        if (BikeId != other.BikeId) return false
        if (TripId != other.TripId) return false
        if (TripVehicleState != other.TripVehicleState) return false
        if (TripErrorCode != other.TripErrorCode) return false
        if (BatteryPercentage != other.BatteryPercentage) return false
        if (NfcCardId != other.NfcCardId) return false

        return true
    }

    fun getVehicleState() = VehicleState.getByValue(this.TripVehicleState)
    fun getErrorCode() = BikeFirestore.ErrorCode.getByValue(this.TripErrorCode)

    override fun hashCode(): Int {
        // Folds each field in with the multiplier 31. Int overflow simply wraps, which does not
        // matter for a hash.
        var result = UserId * 31 + BikeId
        result = 31 * result + TripId
        result = 31 * result + (TripVehicleState?.hashCode() ?: 0)
        result = 31 * result + TripErrorCode
        result = 31 * result + (BatteryPercentage ?: 0)
        return result
    }

    /**
     * A LOCKED bike with trip ID -1 counts as ended, for example a document with LOCKED state and
     * no TripId. With TripId 57 the same state counts as paused instead.
     */
    fun isTripEnded() = this.getVehicleState() == VehicleState.LOCKED && this.TripId == UNDEFINED_TRIP_ID

    fun isTripPaused() = this.getVehicleState() == VehicleState.LOCKED && this.TripId != UNDEFINED_TRIP_ID

    fun isTripWaitingForEnd() = this.getVehicleState() == VehicleState.WAITING_FOR_END_LOCK

    companion object {
        /**
         * -1 marks a missing trip or error code, and isTripEnded and isTripPaused compare against
         * exactly this value.
         */
        private const val UNDEFINED_TRIP_ID = -1
        private const val UNDEFINED_TRIP_ERROR_CODE = -1

        @JvmField
        val CREATOR: Parcelable.Creator<BikeTripVehicleState> = Creator()

        /**
         * Missing tripId and tripErrorCode become -1 here because the constructor takes them as
         * non-null Ints.
         */
        fun from(bike: BikeFirestore): BikeTripVehicleState = BikeTripVehicleState(bike.userId, bike.bikeId,
                bike.tripId ?: UNDEFINED_TRIP_ID, bike.tripVehicleState, bike.tripErrorCode
                ?: UNDEFINED_TRIP_ERROR_CODE, bike.batteryPercentage, bike.nfcCardId, bike.visualId)
    }

    class Creator : Parcelable.Creator<BikeTripVehicleState> {

        // nullable values are preceded by a presence flag, see writeToParcel
        override fun createFromParcel(parcel: Parcel): BikeTripVehicleState {
            // Arguments are evaluated left to right, so each read lines up with the matching
            // write, and reordering either side shifts every later value. The final readString is
            // asserted non-null because writeToParcel writes the non-null visualId there.
            return BikeTripVehicleState(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BikeTripVehicleState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(UserId)
        parcel.writeInt(BikeId)
        parcel.writeInt(TripId)
        parcel.writeString(TripVehicleState)
        parcel.writeInt(TripErrorCode)
        // Writes 0 when the value is absent, or 1 followed by the value. A null battery therefore
        // takes one Int and a value of 80 takes two.
        if(BatteryPercentage == null){
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1)
            parcel.writeInt(BatteryPercentage!!)
        }
        if (NfcCardId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1)
            parcel.writeLong(NfcCardId!!)
        }
        // visualId is written last to match the last read in createFromParcel.
        parcel.writeString(visualId)
    }
}
