/*
 * Parcelable push payload that holds only the days-before-cancellation value, kept as a String,
 * and CREATOR exposes the nested Creator as the static field Android requires.
 */
package dk.privifen.mobile.model

import android.os.Parcel
import android.os.Parcelable

data class DeleteAccountPush(
    val daysBeforeCancellation: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(daysBeforeCancellation)
        }
    }

    class Creator : Parcelable.Creator<DeleteAccountPush> {
        override fun createFromParcel(parcel: Parcel): DeleteAccountPush {
            // A null string in the parcel makes !! throw rather than give an empty value.
            return DeleteAccountPush(
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DeleteAccountPush?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteAccountPush> = Creator()
    }

}
