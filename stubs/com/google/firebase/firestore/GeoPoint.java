/*
 * Stand-in for Cloud Firestore's GeoPoint: a latitude/longitude pair. In the back-end stand-in's
 * JSON a GeoPoint field is an object {"latitude":..,"longitude":..} (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
