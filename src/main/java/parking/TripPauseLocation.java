/*
 * Immutable value pairing a latitude and longitude with a trip id, with equality, hashing and
 * toString covering all three.
 */
package parking;

import java.util.Objects;

public final class TripPauseLocation {
    private final double latitude;
    private final double longitude;
    private final String tripId;

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public TripPauseLocation(double latitude, double longitude, String tripId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.tripId = tripId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TripPauseLocation)) {
            return false;
        }
        TripPauseLocation other = (TripPauseLocation) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0
                && Objects.equals(tripId, other.tripId);
    }

    @Override
    public int hashCode() {
        // tripId is hashed directly, so a null trip id throws NullPointerException here even
        // though equals accepts it. The result is (latitude hash × 31 + longitude hash) × 31 + id
        // hash.
        return (Double.hashCode(latitude) * 31 + Double.hashCode(longitude)) * 31 + tripId.hashCode();
    }

    @Override
    public String toString() {
        return "TripPauseLocation(latitude=" + latitude + ", longitude=" + longitude + ", tripId=" + tripId + ")";
    }
}
