/*
 * Lists the ride operations a trip can be performing; NONE is the starting value in
 * TripStateHolder.
 */
package app.trip;

public enum TripAction {
    LOCK_BIKE,
    UNLOCK_BIKE,
    END_TRIP_PENALTY,
    RETURN_BIKE,
    NONE
}
