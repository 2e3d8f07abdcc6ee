package app.trip.state;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the moments a trip's lock and unlock analytics are measured from, in SharedPreferences so
 * they survive the app being closed mid-trip. Each is epoch milliseconds; 0 means not set.
 */
public final class TripTimestampStorage {
    private static final String TRIP_START = "tripStart";
    private static final String PAUSE_START = "pauseStart";
    private static final String LOCK_REQUESTED = "lockRequested";
    private static final String UNLOCK_REQUESTED = "unlockRequested";

    private final SharedPreferences prefs;

    public TripTimestampStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences("trip_timestamps", Context.MODE_PRIVATE);
    }

    public final long getTripStart() {
        return prefs.getLong(TRIP_START, 0L);
    }

    public final void setTripStart(long time) {
        prefs.edit().putLong(TRIP_START, time).apply();
    }

    public final long getPauseStart() {
        return prefs.getLong(PAUSE_START, 0L);
    }

    public final void setPauseStart(long time) {
        prefs.edit().putLong(PAUSE_START, time).apply();
    }

    /**
     * When the user last asked to lock the vehicle.
     */
    public final long getLockRequested() {
        return prefs.getLong(LOCK_REQUESTED, 0L);
    }

    public final void setLockRequested(long time) {
        prefs.edit().putLong(LOCK_REQUESTED, time).apply();
    }

    /**
     * When the user last asked to unlock the vehicle.
     */
    public final long getUnlockRequested() {
        return prefs.getLong(UNLOCK_REQUESTED, 0L);
    }

    public final void setUnlockRequested(long time) {
        prefs.edit().putLong(UNLOCK_REQUESTED, time).apply();
    }

    public final void clear() {
        prefs.edit().clear().apply();
    }
}
