/*
 * Subscribes the device to Firebase Cloud Messaging topics and logs each subscribe outcome.
 * Service-area topics come from one ';'-separated string, while trip and user topics are built as
 * "trip_<id>" and "user_<id>". The latest trip and user topics are kept in
 * NotificationTopicStorage so the next subscribe can first leave the old one. Subscribe requests
 * complete asynchronously and their listeners only log Success or Failure, but the storage is
 * updated at once.
 */
package app.notifications;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import logging.Logger;
import logging.LoggerFactory;

public final class TopicSubscriber {

    private final NotificationTopicStorage storage;
    private final Logger logger;

    public TopicSubscriber(NotificationTopicStorage notificationTopicStorage) {
        Intrinsics.checkNotNullParameter(notificationTopicStorage, "notificationTopicStorage");
        this.storage = notificationTopicStorage;
        this.logger = LoggerFactory.Companion.getLogger(TopicSubscriber.class);
    }

    /**
     * Completion listener for service-area subscriptions. It logs only the outcome from
     * task.isSuccessful(), not the failure's exception.
     */
    private static final void logSubscribeResult(TopicSubscriber topicSubscriber, String serviceAreaTopic, Task task) {
        Intrinsics.checkNotNullParameter(topicSubscriber, "this$0");
        Intrinsics.checkNotNullParameter(serviceAreaTopic, "$serviceAreaTopic");
        Intrinsics.checkNotNullParameter(task, "it");
        String name;
        if (task.isSuccessful()) {
            name = "Success";
        } else {
            name = "Failure";
        }
        topicSubscriber.logger.log("subscribe topic " + serviceAreaTopic + " result " + name);
    }

    /**
     * Same outcome logging for trip subscriptions, tagged subscribeToTrip.
     */
    private static final void logTripSubscribeResult(TopicSubscriber topicSubscriber, String topic, Task task) {
        Intrinsics.checkNotNullParameter(topicSubscriber, "this$0");
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(task, "it");
        String name;
        if (task.isSuccessful()) {
            name = "Success";
        } else {
            name = "Failure";
        }
        topicSubscriber.logger.log("subscribeToTrip topic " + topic + " result " + name);
    }

    /**
     * Same outcome logging for user subscriptions, tagged subscribeToUser.
     */
    private static final void logUserSubscribeResult(TopicSubscriber topicSubscriber, String topic, Task task) {
        Intrinsics.checkNotNullParameter(topicSubscriber, "this$0");
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(task, "it");
        String name;
        if (task.isSuccessful()) {
            name = "Success";
        } else {
            name = "Failure";
        }
        topicSubscriber.logger.log("subscribeToUser topic " + topic + " result " + name);
    }

    /**
     * For example, "North Area;South" subscribes to "North_Area" and "South", each with its own
     * logging listener.
     */
    public final void subscribeToTopics(String serviceAreaComplete) {
        Intrinsics.checkNotNullParameter(serviceAreaComplete, "serviceAreaComplete");
        this.logger.log("subscribe single topic " + serviceAreaComplete);
        // Every ';'-separated entry becomes its own topic, with whitespace replaced by '_'
        Iterator<String> topics = StringsKt.split(serviceAreaComplete, new String[]{";"}, false, 0).iterator();
        while (topics.hasNext()) {
            // \s matches one whitespace character at a time, so two spaces in "Area  A" become
            // "Area__A".
            String serviceAreaTopic = new Regex("\\s").replace(topics.next(), "_");
            FirebaseMessaging.getInstance().subscribeToTopic(serviceAreaTopic).addOnCompleteListener(task -> logSubscribeResult(this, serviceAreaTopic, task));
        }
    }

    public final void subscribeToTrip(long tripId) {
        // Leaves the stored trip topic first, so at most one trip topic is followed through this
        // class. For tripId 42, the device leaves the old topic and then joins "trip_42".
        unsubscribeFromTrip();
        String topic = "trip_" + tripId;
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(task -> logTripSubscribeResult(this, topic, task));
        // Saved as soon as the request is made, not on success, so even a failed topic is the one
        // unsubscribed next time.
        this.storage.setTripTopic(topic);
    }

    public final void subscribeToUser(long userId) {
        // Follows the same sequence as subscribeToTrip: for userId 7, it leaves the stored user
        // topic and joins "user_7".
        unsubscribeFromUser();
        String topic = "user_" + userId;
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(task -> logUserSubscribeResult(this, topic, task));
        this.storage.setUserTopic(topic);
    }

    public final void unsubscribeFromTrip() {
        // With nothing stored yet, this is the default "trip_". The unsubscribe result is neither
        // awaited nor logged.
        String tripTopic = this.storage.getTripTopic();
        this.logger.log("unsubscribeFromTopic " + tripTopic);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(tripTopic);
    }

    public final void unsubscribeFromUser() {
        // With nothing stored yet, this is the default "user_", and the unsubscribe result is not
        // logged.
        String userTopic = this.storage.getUserTopic();
        this.logger.log("unsubscribeFromTopic " + userTopic);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(userTopic);
    }
}
