package app.trip;

import dk.privifen.mobile.model.FeedbackReport;

import parking.TripPauseLocation;

/**
 * Data store interface for {@link TripPresenter}
 */
public interface TripStore {

    /**
     * Checks if lock dialog is needed.
     *
     * @return true if needed
     */
    boolean isLockDialogNeeded();

    /**
     * Set lock dialog needed
     *
     * @param param true if needed
     */
    void setLockDialogNeeded(boolean param);

    /**
     * Increment the count of completed trips
     */
    void incrementTripCount();

    /**
     * Return if it is time to rate app (every five trips)
     *
     * @return true if rating dialog should be triggered
     */
    boolean isRatingDue();

    /**
     * Save {@link TripPauseLocation} for on-trip pause action
     */
    void saveTripPauseLocation(TripPauseLocation location);

    /**
     * Clear {@link TripPauseLocation} for on-trip pause action
     */
    void clearTripPauseLocation();

    /**
     * Clear lock dialog needed
     */
    void clearLockDialogNeeded();

    /**
     * Save feedback report in shared pref
     */
    void saveFeedbackReport(FeedbackReport feedbackReport);

    /**
     * Has feedback report
     *
     * @return true if has report
     */
    boolean hasFeedbackReport();

    /**
     * Get feedback report from shared prefs
     */
    FeedbackReport getFeedbackReport();

    /**
     * Clear stored feedback report
     */
    void clearFeedbackReport();

    /**
     * Get {@link TripPauseLocation} for on-trip pause action
     */
    TripPauseLocation getTripPauseLocation();

    // Area: trip2
    /**
     * Set whether trip feedback is pending
     */
    void setFeedbackPending(boolean pending);

    /**
     * Whether trip feedback is pending
     */
    boolean hasPendingFeedback();

}
