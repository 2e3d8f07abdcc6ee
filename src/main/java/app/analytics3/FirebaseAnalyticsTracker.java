/*
 * Sends every tracker call straight to a FirebaseAnalytics instance that is fetched from the
 * context at construction. Apart from that instance and a logger, the class holds no state.
 * Screens are logged as "screen_view" events, with the screen name and class put into a bundle
 * from the shared event bundle factory. User properties are set one at a time, and the map form
 * skips null values.
 */
package app.analytics3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AnalyticsEvent;
import app.analytics.EventBundleFactory;

import logging.Logger;
import logging.LoggerFactory;

import java.util.Map;

public final class FirebaseAnalyticsTracker implements AnalyticsTracker {

    private final Logger logger = LoggerFactory.INSTANCE.getLogger(FirebaseAnalyticsTracker.class);
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsTracker(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void trackScreen(Activity activity, String screenTitle) {
        if (screenTitle != null) {
            // The activity's local class name is used as the screen class. A null title logs
            // nothing, and the activity is only dereferenced when the title is non-null.
            trackScreenView(screenTitle, activity.getLocalClassName());
        }
    }

    @Override
    public void setUserProperty(String name, String value) {
        firebaseAnalytics.setUserProperty(name, value);
    }

    @Override
    public void setUserId(String userId) {
        if (userId != null) {
            firebaseAnalytics.setUserId(userId);
        } else {
            // A null ID is replaced by an empty string instead of being passed through to
            // Firebase.
            firebaseAnalytics.setUserId("");
        }
    }

    public void trackScreenView(String screenName, String screenClass) {
        // The name and class are added to a fresh factory bundle under Firebase's standard
        // parameter keys, then logged as one screen_view event.
        Bundle parameters = EventBundleFactory.instance.createEventBundle();

        parameters.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        parameters.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        this.firebaseAnalytics.logEvent("screen_view", parameters);
    }

    @Override
    public void setUserProperties(Map<String, String> properties) {
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // Null entries are skipped, so a property keeps its earlier value here, whereas
            // setUserProperty passes the value on as given.
            if (value != null) {
                firebaseAnalytics.setUserProperty(key, value);
            }
        }
    }

    @Override
    public void trackEvent(AnalyticsEvent event) {
        firebaseAnalytics.logEvent(event.getName(), event.getParameters());
    }
}
