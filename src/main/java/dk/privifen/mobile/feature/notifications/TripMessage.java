/*
 * Holds a trip status message received as a string map, built through the shared Factory. The
 * Factory reads fixed keys and puts empty strings in place of missing ones, so the constructor's
 * null checks never fire on absent data.
 */
package dk.privifen.mobile.feature.notifications;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TripMessage {

    public static final Factory factory = new Factory();

    private final String userId;
    private final String tripId;
    private final String tabletImei;
    private final String message;

    public final String getTripId() {
        return this.tripId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean isTripStarted() {
        // The match is exact and case-sensitive, so only the text TripStarted counts. A missing
        // Message key gives an empty string and therefore false.
        return Intrinsics.areEqual(this.message, "TripStarted");
    }

    public TripMessage(String userId, String tripId, String tabletImei, String message) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(tabletImei, "tabletImei");
        Intrinsics.checkNotNullParameter(message, "message");
        this.userId = userId;
        this.tripId = tripId;
        this.tabletImei = tabletImei;
        this.message = message;
    }

    public static final class Factory {

        private Factory() {
        }

        // Missing values become an empty string
        private final String orEmpty(String value) {
            return value == null ? "" : value;
        }

        public final TripMessage create(Map<String, String> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // The message text comes from the capitalised key Message, unlike the camel-case
            // identifier keys.
            return new TripMessage(
                    orEmpty(data.get("userId")),
                    orEmpty(data.get("tripId")),
                    orEmpty(data.get("tabletImei")),
                    orEmpty(data.get("Message")));
        }
    }
}
