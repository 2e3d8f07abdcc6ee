/*
 * Builds the analytics objects from the Android Context and from each other.
 * provideAnalyticsLogger makes the tracker that sends events to one Firebase sink. The plan-change
 * and lock-state trackers each take that tracker plus a storage object, which the component builds
 * with the matching storage method and passes back in.
 */
package app.di;

import android.content.Context;

import java.util.Collections;

import app.analytics.AnalyticsTracker;
import app.analytics2.ChangePlanStorage;
import app.analytics2.ChangePlanTracker;
import app.analytics2.SharedPrefsPlanStorage;
import app.analytics3.AnalyticsService;
import app.analytics3.FirebaseAnalyticsTracker;
import app.trip.state.LockStateTracker;
import app.trip.state.TripTimestampStorage;
import kotlin.jvm.internal.Intrinsics;
import location.LocationFetcher;

/**
 * The analytics objects. Like the other modules it keeps no state: every method builds a new
 * object, and the component keeps the ones it shares.
 */
public final class AnalyticsModule {

    /**
     * The app's events go to Firebase Analytics.
     */
    public final AnalyticsTracker provideAnalyticsLogger(Context context) {
        // Each public method first rejects a null argument through Kotlin's Intrinsics check,
        // which names the parameter in the exception.
        Intrinsics.checkNotNullParameter(context, "context");
        // singletonList makes a one-element, fixed list, so AnalyticsService has exactly one sink,
        // the Firebase tracker built on this context.
        return new AnalyticsTracker(new AnalyticsService(Collections.singletonList(new FirebaseAnalyticsTracker(context))));
    }

    public final ChangePlanStorage provideChangePlanAnalyticsStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app. Calls with the same
        // file name reach the same stored preferences.
        return new SharedPrefsPlanStorage(context.getSharedPreferences("ChangePlanPrefs", 0));
    }

    public final ChangePlanTracker provideChangePlanAnalytics(AnalyticsTracker analytics, ChangePlanStorage storage) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(storage, "storage");
        return new ChangePlanTracker(analytics, storage);
    }

    public final TripTimestampStorage provideLockUnlockAnalyticsStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new TripTimestampStorage(context);
    }

    public final LockStateTracker provideLockUnlockAnalytics(AnalyticsTracker analytics, TripTimestampStorage storage, LocationFetcher locationFetcher) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(locationFetcher, "locationFetcher");
        // The tracker reads location through the LocationFetcher passed in, alongside its own
        // timestamp storage.
        return new LockStateTracker(analytics, storage, locationFetcher);
    }
}
