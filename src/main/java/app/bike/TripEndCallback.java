package app.bike;

/**
 * Told by BikeRepository each time the current trip id changes.
 */
public interface TripEndCallback {
    void onTripStateChanged();
}
