/*
 * Carries a booking's status, address, expiration time and id across Android Parcels.
 * writeToParcel and the nested Creator must keep the same field order, and CREATOR is the static
 * field Android looks up to rebuild the object.
 */
package dk.privifen.mobile.model

import android.os.Parcel
import android.os.Parcelable
import dk.privifen.common.model.rest.data.enclosed.Status

data class BookingExpirationInfo(
    val status: Status,
    val address: String,
    val expirationTime: String,
    val bookingId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The enum is stored by its name and restored with Status.valueOf, so renaming a
            // constant breaks reading parcels written earlier.
            writeString(status.name)
            writeString(address)
            writeString(expirationTime)
            writeInt(bookingId)
        }
    }

    class Creator : Parcelable.Creator<BookingExpirationInfo> {
        override fun createFromParcel(parcel: Parcel): BookingExpirationInfo {
            return BookingExpirationInfo(
                Status.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BookingExpirationInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingExpirationInfo> = Creator()
    }

}
