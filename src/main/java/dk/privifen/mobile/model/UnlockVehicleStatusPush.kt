/*
 * Holds a title, a message and a trip vehicle state as three non-null strings that can pass
 * through an Android Parcel. createFromParcel reads them back in the order writeToParcel wrote
 * them.
 */
package dk.privifen.mobile.model

import android.os.Parcel
import android.os.Parcelable

data class UnlockVehicleStatusPush(
    val title: String,
    val message: String,
    val tripVehicleState: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(message)
            writeString(tripVehicleState)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnlockVehicleStatusPush> {
            override fun createFromParcel(parcel: Parcel): UnlockVehicleStatusPush {
                // If a null string is read, !! throws, so all three strings must have been written
                // non-null.
                val title = parcel.readString()!!
                val message = parcel.readString()!!
                val tripVehicleState = parcel.readString()!!

                return UnlockVehicleStatusPush(title, message, tripVehicleState)
            }

            override fun newArray(size: Int): Array<UnlockVehicleStatusPush?> {
                return arrayOfNulls(size)
            }
        }
    }
}
