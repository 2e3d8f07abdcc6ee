/*
 * A Parcelable card record with an id, a name and an NfcCardType, passed between Android
 * components. The type goes into the parcel as its enum constant name and comes back through
 * valueOf, so the constant names are part of the parcel format. Companion.getEmpty supplies a
 * placeholder with id 0, an empty name and UNDEFINED_CARD.
 */
package dk.privifen.mobile.model.dalsaTro;

import android.os.Parcel;
import android.os.Parcelable;

public final class NfcCardModel implements Parcelable {

    private long id;

    private String name;

    private NfcCardType type;

    public static final Parcelable.Creator<NfcCardModel> CREATOR = new Parcelable.Creator<NfcCardModel>() {

        @Override
        public NfcCardModel createFromParcel(Parcel in) {
            // Must follow the write order in writeToParcel; valueOf throws
            // IllegalArgumentException for a string that names no constant.
            return new NfcCardModel(
                    in.readLong(),
                    in.readString(),
                    NfcCardType.valueOf(in.readString())
            );
        }

        @Override
        public NfcCardModel[] newArray(int size) {
            return new NfcCardModel[size];
        }
    };

    public NfcCardModel(long id, String name, NfcCardType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NfcCardType getType() {
        return type;
    }

    public void setType(NfcCardType type) {
        this.type = type;
    }

    public static final class Companion {

        private Companion() {}

        public NfcCardModel getEmpty() {
            // Uses UNDEFINED_CARD rather than null, so writeToParcel's type.name() call has a
            // value to work on.
            return new NfcCardModel(0, new String(), NfcCardType.UNDEFINED_CARD);
        }
    }

    public static final Companion Companion = new Companion();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        // type must not be null here, or name() throws NullPointerException.
        out.writeString(type.name());
    }
}
