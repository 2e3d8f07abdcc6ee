/*
 * Keeps the current trip action and status in mutable fields that start as NONE and FINISHED until
 * their setters replace them.
 */
package app.trip;

/**
 * Trip state holder.
 */
public final class TripStateHolder {
    private TripAction action = TripAction.NONE;
    private TripStatus status = TripStatus.FINISHED;

    public void setAction(TripAction action) {
        this.action = action;
    }

    public void setStatus(TripStatus status) {
        this.status = status;
    }
}
