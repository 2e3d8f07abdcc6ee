/*
 * Fans each call out to the list of trackers fixed at construction. Every public method but
 * setUserId first checks its required arguments. It then loops over the list and passes the same
 * arguments to the matching tracker method. The list is the only state kept, and values reach each
 * tracker unchanged, with nothing filtered or transformed.
 */
package app.analytics3;

import android.app.Activity;

import app.analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends each event, screen, user id and user property to every analytics engine the app reports to
 * (Firebase, Rudder), in the order they were given.
 */
public final class AnalyticsService {
    private final List<AnalyticsTracker> trackers;

    public AnalyticsService(List<? extends AnalyticsTracker> trackers) {
        Intrinsics.checkNotNullParameter(trackers, "trackers");
        // Copies the given list, so trackers added to or removed from the caller's list afterwards
        // are not seen here. The tracker objects themselves are shared, not copied.
        this.trackers = new ArrayList<>(trackers);
    }

    public final void logEvent(AnalyticsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        for (AnalyticsTracker tracker : trackers) {
            // An exception from one tracker ends the loop, so the trackers after it in the list
            // miss that call.
            tracker.trackEvent(event);
        }
    }

    public final void trackScreen(Activity activity, String screenTitle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        for (AnalyticsTracker tracker : trackers) {
            // screenTitle is not checked, so a null title is handed on as it is.
            tracker.trackScreen(activity, screenTitle);
        }
    }

    public final void trackScreenView(String screenName, String screenClass) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        for (AnalyticsTracker tracker : trackers) {
            tracker.trackScreenView(screenName, screenClass);
        }
    }

    public final void setUserProperty(String name, String value) {
        // value is not checked, so a null value reaches every tracker.
        Intrinsics.checkNotNullParameter(name, "name");
        for (AnalyticsTracker tracker : trackers) {
            tracker.setUserProperty(name, value);
        }
    }

    public final void setUserProperties(Map<String, String> properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        for (AnalyticsTracker tracker : trackers) {
            tracker.setUserProperties(properties);
        }
    }

    /**
     * A null id clears the user on every engine.
     */
    public final void setUserId(String userId) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.setUserId(userId);
        }
    }
}
