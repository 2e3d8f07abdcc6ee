package app.booking;

/** Names the log lines of the vehicle choice sheet. */
final class VehicleSelectLogTag {
    private VehicleSelectLogTag() {
    }
}
