/*
 * Holds a trip status message, its context, a success flag and an optional error code, and can be
 * passed through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order.
 */
package dk.privifen.mobile.model

import android.os.Parcel
import android.os.Parcelable

data class TripStatusPush(
    val textMessage: String,
    val tripContext: String,
    val isSuccess: Boolean,
    val errorCode: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(textMessage)
            writeString(tripContext)
            writeInt(if (isSuccess) 1 else 0)
            // A Parcel int cannot hold null, so a 0/1 marker goes first: null writes only 0, while
            // 42 writes 1 then 42.
            if (errorCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(errorCode)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TripStatusPush> {
            override fun createFromParcel(parcel: Parcel): TripStatusPush {
                val textMessage = parcel.readString()!!
                val tripContext = parcel.readString()!!
                val isSuccess = parcel.readInt() != 0
                // Only a nonzero marker is followed by the code, so the extra read happens only
                // then.
                val errorCode = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }

                return TripStatusPush(textMessage, tripContext, isSuccess, errorCode)
            }

            override fun newArray(size: Int): Array<TripStatusPush?> {
                return arrayOfNulls(size)
            }
        }
    }
}
