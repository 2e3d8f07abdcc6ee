/*
 * Holds one issue category (an int id plus name, description and issue-type strings) as an
 * immutable value that can be written to and rebuilt from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order, the int first and then the three
 * strings, or fields come back shifted.
 */
package dk.privifen.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class IssueCategory implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<dk.privifen.mobile.model.IssueCategory> CREATOR = new dk.privifen.mobile.model.IssueCategory.Creator();

    private final int id;
    private final String name;
    private final String description;
    private final String issueType;

    public IssueCategory(int id, final String name, final String description, final String issueType) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.issueType = issueType;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIssueType() {
        return this.issueType;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        out.writeString(this.name);
        out.writeString(this.description);
        out.writeString(this.issueType);
    }

    public static final class Creator implements android.os.Parcelable.Creator<dk.privifen.mobile.model.IssueCategory> {

        @Override
        @NotNull
        public final dk.privifen.mobile.model.IssueCategory createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Reads in write order: id, name, description, issueType. A string written as null
            // comes back as null, so the string fields may be null after a round trip.
            return new dk.privifen.mobile.model.IssueCategory(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        @NotNull
        public final dk.privifen.mobile.model.IssueCategory[] newArray(int size) {
            return new IssueCategory[size];
        }
    }
}
