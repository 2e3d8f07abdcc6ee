/*
 * Immutable value pairing a nullable text with a drawable resource id, which Android can write to
 * and rebuild from a Parcel. writeToParcel and IconBoxCreator.createFromParcel must keep the same
 * field order, text then id, and equals and hashCode both cover the two fields.
 */
package dk.privifen.mobile.ui;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable holder for an optional text and a drawable resource id.
 */
public final class IconBox implements Parcelable {

    public static final Parcelable.Creator<IconBox> CREATOR = new IconBoxCreator();
    private final int drawableId;
    private final String text;

    public final int getDrawableId() {
        return this.drawableId;
    }

    public final String getText() {
        return this.text;
    }

    public IconBox(String str, int i) {
        this.text = str;
        this.drawableId = i;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconBox)) {
            return false;
        }
        IconBox iconBox = (IconBox) obj;
        // Intrinsics.areEqual compares the texts null-safely, so two boxes with null text and the
        // same id are equal.
        return Intrinsics.areEqual(this.text, iconBox.text) && this.drawableId == iconBox.drawableId;
    }

    public int hashCode() {
        String str = this.text;
        // Example: text null and id 7 give 0 * 31 + 7 = 7.
        return ((str == null ? 0 : str.hashCode()) * 31) + Integer.hashCode(this.drawableId);
    }

    public String toString() {
        return "IconBox(text=" + this.text + ", drawableId=" + this.drawableId + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // createFromParcel reads the string and then the int, so swapping these two writes would
        // misread every box.
        out.writeString(this.text);
        out.writeInt(this.drawableId);
    }

    public static final class IconBoxCreator implements Parcelable.Creator<IconBox> {
        @Override // android.os.Parcelable.Creator
        public final IconBox createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new IconBox(parcel.readString(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final IconBox[] newArray(int size) {
            return new IconBox[size];
        }
    }
}
