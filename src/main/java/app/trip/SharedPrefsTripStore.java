package app.trip;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dk.privifen.mobile.model.FeedbackReport;

import prefs.PrefsWriter;

import parking.TripPauseLocation;

/**
 * Implementation of {@link TripStore} which stores data in {@link android.content.SharedPreferences}
 */
public final class SharedPrefsTripStore implements TripStore {

    private final Gson gson;
    private final SharedPreferences prefs;

    public SharedPrefsTripStore(SharedPreferences prefs) {
        this.prefs = prefs;
        this.gson = new Gson();
    }

    /**
     * Checks if lock dialog is needed.
     *
     * @return true if needed
     */
    @Override
    public boolean isLockDialogNeeded() {
        // Defaults to true when the key is absent, so clearLockDialogNeeded makes this report true
        // again.
        return prefs.getBoolean(Key.LOCK_DIALOG_NEEDED, true);
    }

    /**
     * Set lock dialog needed
     *
     * @param needed true if needed
     */
    @Override
    public void setLockDialogNeeded(boolean needed) {
        PrefsWriter.putBoolean(prefs, Key.LOCK_DIALOG_NEEDED, needed);
    }

    /**
     * Increment the count of completed trips
     */
    public void incrementTripCount() {
        // The first completed trip stores 1 rather than incrementing a missing value.
        if (prefs.contains(Key.TRIP_COUNT_COMPLETED)) {
            long tripCountCompleted = prefs.getLong(Key.TRIP_COUNT_COMPLETED, 0);
            PrefsWriter.putLong(prefs, Key.TRIP_COUNT_COMPLETED, tripCountCompleted + 1);
        } else {
            PrefsWriter.putLong(prefs, Key.TRIP_COUNT_COMPLETED, 1);
        }
    }

    /**
     * Return if it is time to rate app (every five trips)
     *
     * @return true if rating dialog should be triggered
     */
    public boolean isRatingDue() {
        // With no stored count this is false. Otherwise it is true at 5, 10, 15 and so on, because
        // it tests count % 5 == 0.
        if (prefs.contains(Key.TRIP_COUNT_COMPLETED)) {
            int tripCount = (int) prefs.getLong(Key.TRIP_COUNT_COMPLETED, 0);
            // display once every five trips
            return (tripCount % 5 == 0);
        }
        return false;
    }

    /**
     * Save {@link TripPauseLocation} for on-trip pause action
     */
    public void saveTripPauseLocation(TripPauseLocation location) {
        String jsonLocation = gson.toJson(location);
        PrefsWriter.putString(prefs, Key.TRIP_PAUSE_LOCATION, jsonLocation);
    }

    /**
     * Get {@link TripPauseLocation} for on-trip pause action
     */
    public TripPauseLocation getTripPauseLocation() {
        // Returns null when the key is absent or the stored string is null.
        if (prefs.contains(Key.TRIP_PAUSE_LOCATION)) {
            String locationJson = prefs.getString(Key.TRIP_PAUSE_LOCATION, null);
            return locationJson != null ? (new Gson()).fromJson(locationJson, TripPauseLocation.class) : null;
        } else {
            return null;
        }

    }

    /**
     * Clear {@link TripPauseLocation} for on-trip pause action
     */
    public void clearTripPauseLocation() {
        PrefsWriter.remove(prefs, Key.TRIP_PAUSE_LOCATION);
    }

    /**
     * Clear lock dialog needed
     */
    @Override
    public void clearLockDialogNeeded() {
        PrefsWriter.remove(prefs, Key.LOCK_DIALOG_NEEDED);
    }

    /**
     * Save feedback report to shared prefs
     */
    @Override
    public void saveFeedbackReport(FeedbackReport feedbackReport) {
        String jsonFeedbackReport = gson.toJson(feedbackReport);
        PrefsWriter.putString(prefs, Key.FEEDBACK_REPORT, jsonFeedbackReport);
    }

    /**
     * Has feedback report saved in prefs
     */
    @Override
    public boolean hasFeedbackReport() {
        return prefs.contains(Key.FEEDBACK_REPORT);
    }

    /**
     * Get feedback report from shared prefs
     */
    @Override
    public FeedbackReport getFeedbackReport() {

        // Returns null when no report is stored or the stored string is null.
        if (hasFeedbackReport()) {
            String jsonFeedbackReport = prefs.getString(Key.FEEDBACK_REPORT, null);
            return jsonFeedbackReport != null ? (new Gson()).fromJson(jsonFeedbackReport, FeedbackReport.class) : null;
        } else {
            return null;
        }
    }

    /**
     * Clear feedback report from shared prefs
     */
    public void clearFeedbackReport() {
        PrefsWriter.remove(prefs, Key.FEEDBACK_REPORT);
    }

    // Area: trip2
    @Override
    public void setFeedbackPending(boolean pending) {
        PrefsWriter.putBoolean(prefs, Key.FEEDBACK_PENDING, pending);
    }

    @Override
    public boolean hasPendingFeedback() {
        return prefs.getBoolean(Key.FEEDBACK_PENDING, false);
    }

    /**
     * These strings are the persisted preference names, so renaming one leaves data saved under
     * the old name unread.
     */
    private static final class Key {
        private static final String TRIP_PAUSE_LOCATION = "tripPauseLocation";
        private static final String TRIP_COUNT_COMPLETED = "tripCountCompleted";
        private static final String LOCK_DIALOG_NEEDED = "lockDialogNeeded";
        private static final String FEEDBACK_REPORT = "feedbackReport";
        private static final String FEEDBACK_PENDING = "feedbackPending";
    }
}
