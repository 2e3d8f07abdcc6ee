/*
 * The two states a trip can be in; a new TripStateHolder starts at FINISHED.
 */
package app.trip;

public enum TripStatus {
    IN_PROGRESS,
    FINISHED

}
