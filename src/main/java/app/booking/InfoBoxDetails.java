/*
 * An immutable value of title, message and BikeColor that can travel in a Parcel. writeToParcel
 * writes the title, then the message, then the color's constant name. InfoBoxDetailsCreator reads
 * the three back in that same order and rebuilds the color with valueOf. equals and hashCode both
 * use all three fields.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class InfoBoxDetails implements Parcelable {
    public static final Parcelable.Creator<InfoBoxDetails> CREATOR = new InfoBoxDetailsCreator();
    private final String title;
    private final String message;
    private final BikeColor color;

    public InfoBoxDetails(String title, String message, BikeColor color) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(color, "color");
        this.title = title;
        this.message = message;
        this.color = color;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        dest.writeString(this.title);
        dest.writeString(this.message);
        // The color is written by its constant name so that BikeColor.valueOf can restore it. The
        // read order in createFromParcel must match these three writes.
        dest.writeString(this.color.name());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InfoBoxDetails)) {
            return false;
        } else {
            InfoBoxDetails details = (InfoBoxDetails)other;
            if (!Intrinsics.areEqual(this.title, details.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, details.message)) {
                return false;
            } else {
                // Enum constants are singletons, so a reference comparison is enough for the
                // color.
                return this.color == details.color;
            }
        }
    }

    public int hashCode() {
        // Combines the three hashes with factor 31, as ((title·31) + message)·31 + color, so equal
        // objects give equal hashes.
        return ((this.title.hashCode() * 31 + this.message.hashCode()) * 31 + this.color.hashCode());
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final BikeColor getColor() {
        return this.color;
    }

    public String toString() {
        return ("InfoBoxDetails(title=" + this.title + ", message=" + this.message + ", color=" + this.color + ")");
    }

    public static final class InfoBoxDetailsCreator implements Parcelable.Creator<InfoBoxDetails> {
        @Override
        public final InfoBoxDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws IllegalArgumentException if the parcel holds a name that no BikeColor
            // constant has.
            return new InfoBoxDetails(parcel.readString(), parcel.readString(), BikeColor.valueOf(parcel.readString()));
        }

        @Override
        public final InfoBoxDetails[] newArray(int size) {
            return new InfoBoxDetails[size];
        }
    }
}
