package parcels;

import android.os.Parcel;

/**
 * Reads values written to a Parcel in the plain form, for classes that parcel themselves by hand.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    /**
     * The next string of the parcel, as written by Parcel.writeString; null when null was written.
     */
    public static String readString(Parcel parcel) {
        return parcel.readString();
    }
}
