/*
 * Holds the fields of a general push notification as a Parcelable: title and message are required,
 * while link, titleLink, a PushMessageType and notificationImage may be null. writeToParcel and
 * GenericPushMessageCreator.createFromParcel must agree on one field order. The nullable enum is
 * encoded as an int presence flag, followed by the constant's name only when a type is present.
 * equals, hashCode and toString cover all six fields.
 */
package app.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GenericPushMessage implements Parcelable {

    public static final Parcelable.Creator<GenericPushMessage> CREATOR = new GenericPushMessageCreator();
    private final String title;
    private final String message;
    private final String link;
    private final String titleLink;
    private final PushMessageType type;
    private final String notificationImage;

    public static final class GenericPushMessageCreator implements Parcelable.Creator<GenericPushMessage> {
        @Override
        public final GenericPushMessage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the flag is read after titleLink and
            // before notificationImage, matching the write order. A flag of 0 gives a null type.
            // Any other value reads the name and resolves it with valueOf, which throws for a name
            // that no constant has.
            return new GenericPushMessage(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : PushMessageType.valueOf(parcel.readString()), parcel.readString());
        }

        @Override
        public final GenericPushMessage[] newArray(int size) {
            return new GenericPushMessage[size];
        }
    }

    /**
     * A null title or message is rejected here. The four other arguments, including type, are
     * stored as given.
     */
    public GenericPushMessage(String title, String message, String link, String titleLink, PushMessageType type, String notificationImage) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        this.title = title;
        this.message = message;
        this.link = link;
        this.titleLink = titleLink;
        this.type = type;
        this.notificationImage = notificationImage;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getNotificationImage() {
        return this.notificationImage;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenericPushMessage)) {
            return false;
        }
        GenericPushMessage genericPushMessage = (GenericPushMessage) other;
        if (!Intrinsics.areEqual(this.title, genericPushMessage.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, genericPushMessage.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, genericPushMessage.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleLink, genericPushMessage.titleLink)) {
            return false;
        }
        // Enum constants are singletons, so comparing references is enough, and two null types
        // count as equal.
        if (this.type != genericPushMessage.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationImage, genericPushMessage.notificationImage)) {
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

    public int hashCode() {
        int titleAndMessage = ((this.title.hashCode() * 31) + this.message.hashCode()) * 31;
        String link = this.link;
        int withLink = (titleAndMessage + (link == null ? 0 : link.hashCode())) * 31;
        String titleLink = this.titleLink;
        int withTitleLink = (withLink + (titleLink == null ? 0 : titleLink.hashCode())) * 31;
        PushMessageType pushMessageType = this.type;
        // A null type adds 0. Enum hashCode is identity-based, so the hash of an instance that has
        // a type can differ between processes even though equals holds.
        int withType = (withTitleLink + (pushMessageType == null ? 0 : pushMessageType.hashCode())) * 31;
        String notificationImage = this.notificationImage;
        return withType + (notificationImage != null ? notificationImage.hashCode() : 0);
    }

    public String toString() {
        return "GenericPushMessage(title=" + this.title + ", message=" + this.message + ", link=" + this.link + ", titleLink=" + this.titleLink + ", type=" + this.type + ", notificationImage=" + this.notificationImage + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        out.writeString(this.message);
        out.writeString(this.link);
        out.writeString(this.titleLink);
        PushMessageType pushMessageType = this.type;
        // A null type writes only flag 0, and a present type writes flag 1 plus name(). A parcel
        // written before a constant is renamed therefore no longer reads back.
        if (pushMessageType == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(pushMessageType.name());
        }
        out.writeString(this.notificationImage);
    }
}
