/*
 * Checks that AnalyticsService forwards each call to every tracker in the list it is built with,
 * in the order the calls are made. It does this by giving the service two trackers that only
 * record what they receive.
 */
package app.analytics3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Analytics reach every engine the app reports to.
 */
public class AnalyticsServiceTest {

    /** Records what an engine was sent. */
    private static final class RecordingTracker implements AnalyticsTracker {
        /**
         * Each call appends one line with its own prefix, so the list shows both which methods
         * were reached and in what order.
         */
        final List<String> received = new ArrayList<>();

        @Override
        public void trackScreen(Activity activity, String screenTitle) {
            received.add("screen " + screenTitle);
        }

        @Override
        public void trackEvent(AnalyticsEvent event) {
            received.add("event " + event.getName());
        }

        @Override
        public void setUserProperty(String name, String value) {
            received.add(name + "=" + value);
        }

        @Override
        public void setUserProperties(Map<String, String> properties) {
            // A one-entry map prints as {key=value}, which is what the expected list spells out.
            received.add("properties " + properties);
        }

        @Override
        public void trackScreenView(String screenName, String screenClass) {
            received.add("view " + screenName);
        }

        @Override
        public void setUserId(String userId) {
            received.add("user " + userId);
        }
    }

    @Test
    public void everyEngineGetsEachEventScreenUserAndProperty() {
        RecordingTracker firebase = new RecordingTracker();
        RecordingTracker rudder = new RecordingTracker();
        AnalyticsService service = new AnalyticsService(Arrays.asList(firebase, rudder));

        service.setUserId("42");
        service.setUserProperty("tenant", "bari");
        service.setUserProperties(Collections.singletonMap("sign_up_year", "2024"));
        // logEvent is expected to arrive at each tracker as trackEvent, recorded by the event's
        // name only.
        service.logEvent(new AnalyticsEvent("trip_paused", null));
        // Only the screen name is recorded, so MapActivity does not appear in the expected line.
        service.trackScreenView("map", "MapActivity");
        // A null user id must be passed on as it is, recorded as "user null".
        service.setUserId(null);

        List<String> expected = Arrays.asList("user 42", "tenant=bari", "properties {sign_up_year=2024}", "event trip_paused", "view map", "user null");
        assertEquals(expected, firebase.received);
        assertEquals(expected, rudder.received);
    }
}
