package app.trip.state;

import app.analytics.AnalyticsTracker;
import app.analytics.EventBundleFactory;

import dk.privifen.mobile.model.TripDetails;

import kotlin.jvm.internal.Intrinsics;

import location.LocationFetcher;

/**
 * Reports the user's pauses and resumes to analytics. A lock the user asked for
 * (markLockAction) that the vehicle then reports is a pause, timed from the trip's start; an
 * unlock the user asked for that the vehicle then reports is a resume, timed from the pause. Lock
 * state changes nobody asked for, such as the state found on opening the trip screen, are not
 * reported.
 */
public final class LockStateTracker {
    private final AnalyticsTracker analytics;
    private final TripTimestampStorage storage;
    private final LocationFetcher locationFetcher;

    public LockStateTracker(AnalyticsTracker analytics, TripTimestampStorage storage, LocationFetcher locationFetcher) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(locationFetcher, "locationFetcher");
        this.analytics = analytics;
        this.storage = storage;
        this.locationFetcher = locationFetcher;
    }

    /**
     * A trip starts now: earlier timestamps are dropped, and the current location becomes the
     * trip's start location for the trip-end analytics.
     */
    public final void resetTimestamps() {
        storage.clear();
        storage.setTripStart(System.currentTimeMillis());
        EventBundleFactory.TripStateHolder.INSTANCE.setLocation(locationFetcher.getCurrentLocation());
    }

    // Area: trip2
    /**
     * The trip has ended: its timestamps are dropped.
     */
    public final void trackEnd() {
        storage.clear();
    }

    public final void markLockAction() {
        storage.setLockRequested(System.currentTimeMillis());
    }

    public final void markUnlockAction() {
        storage.setUnlockRequested(System.currentTimeMillis());
    }

    /**
     * Called when the vehicle's reported lock state changes. The trip's start comes from the
     * stored start, else from the trip details; without either the pause is reported untimed.
     */
    public final void onLockStateChange(boolean locked, TripDetails tripDetails) {
        long now = System.currentTimeMillis();
        if (locked) {
            if (storage.getLockRequested() == 0L) {
                return;
            }
            long tripStart = storage.getTripStart();
            if (tripStart == 0L && tripDetails != null && tripDetails.getStartTime() != null) {
                tripStart = tripDetails.getStartTime().longValue();
            }
            analytics.logTripPaused(tripStart == 0L ? null : Long.valueOf(now - tripStart));
            storage.setLockRequested(0L);
            storage.setPauseStart(now);
        } else {
            if (storage.getUnlockRequested() == 0L) {
                return;
            }
            long pauseStart = storage.getPauseStart();
            analytics.logTripResumed(pauseStart == 0L ? null : Long.valueOf(now - pauseStart));
            storage.setUnlockRequested(0L);
            storage.setPauseStart(0L);
        }
    }
}
