/*
 * Push payload with a title, message and booking id, passed between Android components as a
 * Parcelable. Creator reads the fields back in the order writeToParcel wrote them.
 */
package dk.privifen.mobile.model

import android.os.Parcel
import android.os.Parcelable

data class BookingExpirationPush(
    val title: String,
    val message: String,
    val bookingId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(message)
            writeInt(bookingId)
        }
    }

    class Creator : Parcelable.Creator<BookingExpirationPush> {
        override fun createFromParcel(parcel: Parcel): BookingExpirationPush {
            // The reads mirror the write order of two strings and then the int, and a null string
            // makes !! throw.
            return BookingExpirationPush(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BookingExpirationPush?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingExpirationPush> = Creator()
    }

}
