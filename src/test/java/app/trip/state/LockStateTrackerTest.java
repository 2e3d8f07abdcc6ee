/*
 * Feeds lock state changes to a LockStateTracker and records the analytics events it sends through
 * an AnalyticsService with a single recording engine. Each test first resets the stored
 * timestamps, then marks a user lock or unlock before the matching state change. Changes that have
 * no mark are expected to send nothing. Durations are read from event parameters and checked
 * against a trip start set in TripTimestampStorage.
 */
package app.trip.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.analytics3.AnalyticsService;
import app.core.AppConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import location.LocationFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pause and resume analytics of a trip: only locks and unlocks the user asked for count.
 */
@RunWith(RobolectricTestRunner.class)
public class LockStateTrackerTest {
    /**
     * Filled by EventRecorder in the order the events are sent.
     */
    private final List<AnalyticsEvent> events = new ArrayList<>();
    private final TripTimestampStorage storage = new TripTimestampStorage(ApplicationProvider.getApplicationContext());
    /**
     * The storage is a field so the test can set the trip start directly, and the location fetcher
     * gets the proxy config.
     */
    private final LockStateTracker tracker = new LockStateTracker(new AnalyticsTracker(new AnalyticsService(
            Collections.singletonList(new EventRecorder()))), storage, new LocationFetcher(config()));

    /** An analytics engine that keeps the events it is sent. */
    private final class EventRecorder implements app.analytics3.AnalyticsTracker {
        @Override
        public void trackEvent(AnalyticsEvent event) {
            events.add(event);
        }

        @Override
        public void trackScreen(Activity activity, String screenTitle) {
        }

        @Override
        public void setUserProperty(String name, String value) {
        }

        @Override
        public void setUserProperties(Map<String, String> properties) {
        }

        @Override
        public void trackScreenView(String screenName, String screenClass) {
        }

        @Override
        public void setUserId(String userId) {
        }
    }

    /** Remote config with every text empty: no default map position. */
    private static AppConfig config() {
        // Methods that return other types get null, so a method with a primitive return type would
        // throw when unboxed.
        return (AppConfig) Proxy.newProxyInstance(AppConfig.class.getClassLoader(), new Class<?>[]{AppConfig.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? "" : null);
    }

    @Test
    public void aRequestedLockIsAPauseAndARequestedUnlockAResume() {
        tracker.resetTimestamps();
        // The trip started 120000 ms ago, so start_to_pause_duration must be at least that, and
        // below 130000 to allow ten seconds of run time.
        storage.setTripStart(System.currentTimeMillis() - 120_000L);
        tracker.markLockAction();
        tracker.onLockStateChange(true, null);
        assertEquals(1, events.size());
        assertEquals("trip_paused", events.get(0).getName());
        long startToPause = events.get(0).getParameters().getLong("start_to_pause_duration");
        assertTrue("start to pause " + startToPause, startToPause >= 120_000L && startToPause < 130_000L);

        tracker.markUnlockAction();
        tracker.onLockStateChange(false, null);
        assertEquals(2, events.size());
        assertEquals("trip_resumed", events.get(1).getName());
        // Unlock follows the lock at once, so the pause should be far under 10000 ms.
        assertTrue(events.get(1).getParameters().getLong("pause_duration") < 10_000L);
    }

    @Test
    public void lockStatesNobodyAskedForAreNotReported() {
        tracker.resetTimestamps();
        // Without a mark, neither change sends an event.
        tracker.onLockStateChange(true, null);
        tracker.onLockStateChange(false, null);
        assertTrue(events.isEmpty());

        tracker.markLockAction();
        tracker.onLockStateChange(true, null);
        // A repeated locked state after one marked lock yields one event, so each mark serves only
        // the first matching change.
        tracker.onLockStateChange(true, null);
        assertEquals(1, events.size());
        assertFalse(events.get(0).getParameters() == null);
    }
}
