/*
 * Holds the fields of a push notification that carries a deep position, and passes them between
 * Android components as a Parcelable. writeToParcel writes the six strings in a fixed order, and
 * DeepPushMessageCreator.createFromParcel reads them back in that same order into the constructor,
 * so adding or moving a field means changing both sides together. Title and message are required,
 * while link, titleLink, deepPosition and notificationImage may be null. equals, hashCode and
 * toString cover all six fields.
 */
package app.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeepPushMessage implements Parcelable {

    public static final Companion companion = new Companion(null);
    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so renaming it stops unparcelling.
     */
    public static final Parcelable.Creator<DeepPushMessage> CREATOR = new DeepPushMessageCreator();
    private final String title;
    private final String message;
    private final String link;
    private final String titleLink;
    private final String deepPosition;
    private final String notificationImage;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public static final class DeepPushMessageCreator implements Parcelable.Creator<DeepPushMessage> {
        @Override
        public final DeepPushMessage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the six readString calls consume the
            // parcel in the order writeToParcel wrote them. A null title or message read from the
            // parcel makes the constructor throw.
            return new DeepPushMessage(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final DeepPushMessage[] newArray(int size) {
            // Used to size typed arrays when unparcelling; every slot starts as null.
            return new DeepPushMessage[size];
        }
    }

    /**
     * checkNotNullParameter rejects a null title or message. The other four strings are stored as
     * given, null included.
     */
    public DeepPushMessage(String title, String message, String link, String titleLink, String deepPosition, String notificationImage) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        this.title = title;
        this.message = message;
        this.link = link;
        this.titleLink = titleLink;
        this.deepPosition = deepPosition;
        this.notificationImage = notificationImage;
    }

    public final String getDeepPosition() {
        return this.deepPosition;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents hold no file descriptors.
        return 0;
    }

    public final String getNotificationImage() {
        return this.notificationImage;
    }

    /**
     * Compares all six fields with null-safe areEqual and returns false at the first difference,
     * so two instances whose optional fields are both null still match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeepPushMessage)) {
            return false;
        }
        DeepPushMessage deepPushMessage = (DeepPushMessage) other;
        if (!Intrinsics.areEqual(this.title, deepPushMessage.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, deepPushMessage.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, deepPushMessage.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleLink, deepPushMessage.titleLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepPosition, deepPushMessage.deepPosition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationImage, deepPushMessage.notificationImage)) {
            return false;
        }
        return true;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleLink() {
        return this.titleLink;
    }

    /**
     * Uses the usual multiply-by-31 chain, with a null field adding 0, so the result agrees with
     * equals. For title "a", message "b" and every optional field null, the result is
     * (97*31+98)*31^4 = 3105*923521, which overflows int and wraps to -1427434591.
     */
    public int hashCode() {
        int titleAndMessage = ((this.title.hashCode() * 31) + this.message.hashCode()) * 31;
        String link = this.link;
        int withLink = (titleAndMessage + (link == null ? 0 : link.hashCode())) * 31;
        String titleLink = this.titleLink;
        int withTitleLink = (withLink + (titleLink == null ? 0 : titleLink.hashCode())) * 31;
        String deepPosition = this.deepPosition;
        int withDeepPosition = (withTitleLink + (deepPosition == null ? 0 : deepPosition.hashCode())) * 31;
        String notificationImage = this.notificationImage;
        return withDeepPosition + (notificationImage != null ? notificationImage.hashCode() : 0);
    }

    public String toString() {
        return "DeepPushMessage(title=" + this.title + ", message=" + this.message + ", link=" + this.link + ", titleLink=" + this.titleLink + ", deepPosition=" + this.deepPosition + ", notificationImage=" + this.notificationImage + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Parcel.writeString accepts null, so the optional fields come back as null on the reading
        // side.
        out.writeString(this.title);
        out.writeString(this.message);
        out.writeString(this.link);
        out.writeString(this.titleLink);
        out.writeString(this.deepPosition);
        out.writeString(this.notificationImage);
    }
}
