/*
 * Parcelable pair of an id string and a BikeField. For TABLET_IMEI, the constructor prefixes the
 * id with "SIT-". writeToParcel writes the id and then the field name, and the Creator reads them
 * back in that same order. The Creator then calls setId with the written id, so the prefix is not
 * applied twice. For example, "123" with TABLET_IMEI is stored and written as "SIT-123". Reading
 * builds "SIT-SIT-123", and setId restores it to "SIT-123".
 */
package dk.privifen.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import query.BikeField;

import kotlin.jvm.internal.Intrinsics;

public final class FastRideItem implements Parcelable {
    public static final Parcelable.Creator<FastRideItem> CREATOR = new FastRideItem.Creator();
    private final BikeField fieldType;

    private String id;

    public static final class Creator implements Parcelable.Creator<FastRideItem> {
        @Override
        public final FastRideItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String id = parcel.readString();
            // The reads must match the write order. An unknown field name makes BikeField.valueOf
            // throw, and a null id makes the constructor's null check throw.
            FastRideItem item = new FastRideItem(id, BikeField.valueOf(parcel.readString()));
            // Overwrites the id the constructor may have re-prefixed with the exact string that
            // was written.
            item.setId(id);
            return item;
        }

        @Override
        public final FastRideItem[] newArray(int size) {
            return new FastRideItem[size];
        }
    }

    public FastRideItem(String id, BikeField fieldType) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(fieldType, "fieldType");
        this.id = id;
        this.fieldType = fieldType;
        if (fieldType == BikeField.TABLET_IMEI) {
            this.id = "SIT-" + id;
        }
    }

    public final BikeField getFieldType() {
        return this.fieldType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.fieldType.name());
    }
}
