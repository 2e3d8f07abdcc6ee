package app.analytics3;

import android.app.Activity;

import app.analytics.AnalyticsEvent;

import java.util.Map;

/**
 * Common contract implemented by both the Firebase and Rudder trackers.
 */
public interface AnalyticsTracker {

    /**
     * Records screens only.
     *
     * @param activity    screen's activity
     * @param screenTitle screen title
     */
    void trackScreen(Activity activity, String screenTitle);

    /**
     * Send event.
     *
     * @param event AnalyticsEvent instance encapsulation event details.
     */
    void trackEvent(AnalyticsEvent event);

    /**
     * Sets a user property.
     * Note that a property with the same name will be replaced.
     *
     * @param name  property name
     * @param value property value
     */
    void setUserProperty(String name, String value);

    /**
     * Sets user properties.
     *
     * @param properties - traits to set.
     */
    void setUserProperties(Map<String, String> properties);

    /**
     * Tell analytics engine the given screenName has been viewed.
     */
    void trackScreenView(String screenName, String screenClass);

    /**
     * Set user ID.
     */
    void setUserId(String userId);

}
