/*
 * Keeps the last trip topic and user topic in SharedPreferences under the keys "trip_topic" and
 * "user_topic", reading and writing through PrefsWriter. TopicSubscriber saves a topic here when
 * it subscribes and reads it back to unsubscribe before the next subscription.
 */
package app.notifications;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import prefs.PrefsWriter;

public final class NotificationTopicStorage {

    public static final Companion companion = new Companion(null);
    private final SharedPreferences preferences;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public NotificationTopicStorage(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.preferences = prefs;
    }

    public final String getTripTopic() {
        // "trip_" is passed as the default, so before any setTripTopic call this yields "trip_"
        // with no id.
        return PrefsWriter.getString(this.preferences, "trip_topic", "trip_");
    }

    public final String getUserTopic() {
        // Likewise yields "user_" until setUserTopic has stored a topic.
        return PrefsWriter.getString(this.preferences, "user_topic", "user_");
    }

    public final void setTripTopic(String topic) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        // Overwrites the previous value, so only the latest topic is kept.
        PrefsWriter.putString(this.preferences, "trip_topic", topic);
    }

    public final void setUserTopic(String topic) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        PrefsWriter.putString(this.preferences, "user_topic", topic);
    }
}
