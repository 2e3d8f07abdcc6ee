/*
 * Sends analytics to a RudderStack client configured with a data plane URL, automatic lifecycle
 * events and manual screen recording. User traits are buffered in an insertion-ordered map
 * alongside the last user ID. setUserProperty and setUserId only change that state, and the buffer
 * reaches the client through identify only when setUserProperties runs. Events and screens turn
 * Android bundles into Rudder properties key by key.
 */
package app.analytics3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.rudderstack.android.sdk.core.RudderClient;
import com.rudderstack.android.sdk.core.RudderConfig;
import com.rudderstack.android.sdk.core.RudderProperty;
import com.rudderstack.android.sdk.core.RudderTraits;

import app.analytics.AnalyticsEvent;
import app.analytics.EventBundleFactory;

import integrations.AnalyticsIntegrationFactory;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RudderAnalyticsTracker implements AnalyticsTracker {
    private final RudderClient client;
    /**
     * Pending traits; a null value removes its key instead of being stored, so the map never holds
     * null values.
     */
    private final Map<String, String> userTraits;
    /**
     * Last ID passed to setUserId; while it is null, identify is sent without an ID.
     */
    private String userId;

    public RudderAnalyticsTracker(Context context, String writeKey, String dataPlaneUrl) {
        // Create the configuration for the Rudder client with the option to
        // track lifecycle events and screen views manually
        RudderConfig config = new RudderConfig.Builder()
                .withDataPlaneUrl(dataPlaneUrl)
                .withTrackLifecycleEvents(true)
                .withRecordScreenViews(false)
                .withFactory(AnalyticsIntegrationFactory.FACTORY)
                .build();

        // Initialize the Rudder client
        this.client = RudderClient.getInstance(context, writeKey, config);
        this.userTraits = new LinkedHashMap<>();
    }

    /* ------------------------------------------------------------------
     *  Helper - convert Android Bundle to RudderProperty
     * ------------------------------------------------------------------ */
    private RudderProperty toRudderProperty(Bundle params) {
        RudderProperty props = new RudderProperty();
        for (String key : params.keySet()) {
            // Each bundle value is copied as its raw object under the same key, and an empty
            // bundle yields an empty property set.
            props.putValue(key, params.get(key));
        }
        return props;
    }

    /* ------------------------------------------------------------------
     *  Helper - push pending traits
     * ------------------------------------------------------------------ */
    private void identifyUser() {
        RudderTraits traits = new RudderTraits();
        for (Map.Entry<String, String> entry : userTraits.entrySet()) {
            traits.put(entry.getKey(), entry.getValue());
        }
        if (userId != null) {
            // identifyUser is called only from setUserProperties, so setUserId on its own never
            // sends an identify.
            client.identify(userId, traits, null);
        } else {
            client.identify(traits, null);
        }
    }

    /* ------------------------------------------------------------------
     *  AnalyticsTracker implementation
     * ------------------------------------------------------------------ */
    @Override
    public void trackScreen(Activity activity, String screenTitle) {
        if (screenTitle != null) {
            Bundle eventBundle = EventBundleFactory.instance.createEventBundle();
            // The activity is not used; only the title and the factory bundle's contents are sent.
            client.screen(screenTitle, toRudderProperty(eventBundle));
        }
    }

    @Override
    public void setUserProperty(String name, String value) {
        if (value != null) {
            // This only updates the buffer, and nothing is sent until setUserProperties calls
            // identifyUser.
            userTraits.put(name, value);
        } else {
            userTraits.remove(name);
        }
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
        if (userId == null) {
            // Clearing the ID also resets the client, while a non-null ID is just stored for the
            // next identify.
            client.reset();
        }
    }

    @Override
    public void trackScreenView(String screenName, String screenClass) {
        Bundle eventBundle = EventBundleFactory.instance.createEventBundle();
        // screenClass is not sent; only the name and the factory bundle reach the client.
        client.screen(screenName, toRudderProperty(eventBundle));
    }

    @Override
    public void setUserProperties(Map<String, String> properties) {
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (value != null) {
                userTraits.put(key, value);
            } else {
                userTraits.remove(key);
            }
        }
        // The whole buffer is sent, including traits set earlier. For example,
        // setUserProperty("a","1") followed by setUserProperties({b:"2"}) identifies with both a
        // and b.
        identifyUser();
    }

    @Override
    public void trackEvent(AnalyticsEvent event) {
        RudderProperty props = null;
        Bundle params = event.getParameters();
        // An event without parameters sends null properties instead of an empty set.
        if (params != null) {
            props = toRudderProperty(params);
        }
        client.track(event.getName(), props);
    }
}
