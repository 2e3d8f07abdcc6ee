/*
 * Carries a single int status code for a failed push message as a Parcelable. The parcel holds
 * only that int, and equality and hashing depend on it alone.
 */
package app.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GenericPushMessageError implements Parcelable {

    public static final Parcelable.Creator<GenericPushMessageError> CREATOR = new GenericPushMessageErrorCreator();
    private final int statusCode;

    public static final class GenericPushMessageErrorCreator implements Parcelable.Creator<GenericPushMessageError> {
        @Override
        public final GenericPushMessageError createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads exactly the one int that writeToParcel wrote.
            return new GenericPushMessageError(parcel.readInt());
        }

        @Override
        public final GenericPushMessageError[] newArray(int size) {
            return new GenericPushMessageError[size];
        }
    }

    /**
     * Any int is accepted, including zero and negative values, because no range is checked.
     */
    public GenericPushMessageError(int statusCode) {
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenericPushMessageError)) {
            return false;
        }
        return this.statusCode == ((GenericPushMessageError) other).statusCode;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so statusCode 404 hashes to 404.
        return Integer.hashCode(this.statusCode);
    }

    public String toString() {
        return "GenericPushMessageError(statusCode=" + this.statusCode + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.statusCode);
    }
}
