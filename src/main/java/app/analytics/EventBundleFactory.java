/*
 * Builds the base Bundle for analytics events and holds process-wide state in two nested
 * singletons whose fields are static. TripStateHolder collects trip values through setters while a
 * trip runs. AnalyticsTracker.logTripEnded reads them into the end-of-trip event and then calls
 * reset, so values stored after that call belong to the next trip. TimeOffsetHolder keeps a single
 * offset the same way.
 */
package app.analytics;

import android.location.Location;
import android.os.Bundle;

import app.core.AppPackage;

import kotlin.jvm.internal.Intrinsics;

public final class EventBundleFactory {
    public static final EventBundleFactory instance = new EventBundleFactory();

    private EventBundleFactory() {
    }

    public static final class TimeOffsetHolder {
        /**
         * The offset lives in a static field, so every caller shares one value and the last
         * setOffset wins.
         */
        public static final TimeOffsetHolder instance = new TimeOffsetHolder();
        private static long offset;

        private TimeOffsetHolder() {
        }

        public final void setOffset(long offset2) {
            offset = offset2;
        }
    }

    /** Trip values collected while riding and reported when the trip ends. */
    public static final class TripStateHolder {
        /**
         * Because all fields are static, there is exactly one trip state per process no matter how
         * the holder is reached.
         */
        public static final TripStateHolder INSTANCE = new TripStateHolder();
        private static boolean active;
        private static int pauseCounter;
        private static int resumeCounter;
        private static float revenueFeeAmount;
        private static float revenueTotal;
        private static int stationEndAvailableBikes;
        private static int stationEndId;
        private static float vehicleEndLat;
        private static float vehicleEndLong;
        /**
         * Every field starts at zero, false, null or the empty string, either explicitly or by
         * default, and reset restores exactly these values, so a fresh process and a reset holder
         * look the same.
         */
        private static long startTimestamp = 0;
        private static long duration = 0;
        /**
         * Null until a location is stored and again after reset, so getLocation callers must
         * handle null.
         */
        private static Location location = null;
        private static boolean shortTrip = false;
        private static float distance = 0;
        private static long releaseLockTime = 0;
        private static long closeLockTime = 0;
        private static long pauseStartTime = 0;
        private static long pauseTotalDuration = 0;
        private static float stationEndLong = 0;
        private static float stationEndLat = 0;
        /**
         * Kept non-null: setStationEndName rejects null and reset restores the empty string, so
         * the putString in logTripEnded never receives null from here.
         */
        private static String stationEndName = "";
        private static int vehicleEndStateOfCharge = 0;
        /**
         * Like stationEndName, guarded against null by its setter and restored to empty by reset.
         */
        private static String subscriptionType = "";

        private TripStateHolder() {
        }

        public final void setLocation(Location location2) {
            location = location2;
        }

        public final void setPauseCounter(int pauseCounter2) {
            pauseCounter = pauseCounter2;
        }

        public final void setPauseTotalDuration(long pauseTotalDuration2) {
            pauseTotalDuration = pauseTotalDuration2;
        }

        public final void setResumeCounter(int resumeCounter2) {
            resumeCounter = resumeCounter2;
        }

        public final void setRevenueFeeAmount(float revenueFeeAmount2) {
            revenueFeeAmount = revenueFeeAmount2;
        }

        public final void setRevenueTotal(float revenueTotal2) {
            revenueTotal = revenueTotal2;
        }

        public final void setShortTrip(boolean shortTrip2) {
            shortTrip = shortTrip2;
        }

        public final void setStationEndAvailableBikes(int stationEndAvailableBikes2) {
            stationEndAvailableBikes = stationEndAvailableBikes2;
        }

        public final void setStationEndId(int stationEndId2) {
            stationEndId = stationEndId2;
        }

        public final void setStationEndLat(float stationEndLat2) {
            stationEndLat = stationEndLat2;
        }

        public final void setStationEndLong(float stationEndLong2) {
            stationEndLong = stationEndLong2;
        }

        public final void setStationEndName(String stationEndName2) {
            // Passing null fails immediately in checkNotNullParameter instead of storing it.
            Intrinsics.checkNotNullParameter(stationEndName2, "<set-?>");
            stationEndName = stationEndName2;
        }

        public final void setVehicleEndStateOfCharge(int vehicleEndStateOfCharge2) {
            vehicleEndStateOfCharge = vehicleEndStateOfCharge2;
        }

        public final float getDistance() {
            return distance;
        }

        public final float getVehicleEndLat() {
            return vehicleEndLat;
        }

        public final float getVehicleEndLong() {
            return vehicleEndLong;
        }

        public final void setSubscriptionType(String str) {
            // Same null guard as setStationEndName.
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            subscriptionType = str;
        }

        public final void setPauseStartTime(long pauseStartTime2) {
            pauseStartTime = pauseStartTime2;
        }

        public final void setDuration(long duration2) {
            duration = duration2;
        }

        public final Location getLocation() {
            return location;
        }

        public final int getPauseCounter() {
            return pauseCounter;
        }

        public final long getPauseTotalDuration() {
            return pauseTotalDuration;
        }

        public final int getResumeCounter() {
            return resumeCounter;
        }

        public final float getRevenueFeeAmount() {
            return revenueFeeAmount;
        }

        public final float getRevenueTotal() {
            return revenueTotal;
        }

        public final int getStationEndAvailableBikes() {
            return stationEndAvailableBikes;
        }

        public final int getStationEndId() {
            return stationEndId;
        }

        public final float getStationEndLat() {
            return stationEndLat;
        }

        public final float getStationEndLong() {
            return stationEndLong;
        }

        public final String getStationEndName() {
            return stationEndName;
        }

        public final int getVehicleEndStateOfCharge() {
            return vehicleEndStateOfCharge;
        }

        public final void setDistance(float f) {
            distance = f;
        }

        public final void setVehicleEndLat(float f) {
            vehicleEndLat = f;
        }

        public final void setVehicleEndLong(float f) {
            vehicleEndLong = f;
        }

        public final String getSubscriptionType() {
            return subscriptionType;
        }

        public final long getCloseLockTime() {
            return closeLockTime;
        }

        public final long getReleaseLockTime() {
            return releaseLockTime;
        }

        /**
         * This flag picks the end event name in logTripEnded: true gives end_with_lock, false
         * gives end_in_dock.
         */
        public final void setActive(boolean z) {
            active = z;
        }

        public final long getDuration() {
            return duration;
        }

        public final long getStartTimestamp() {
            return startTimestamp;
        }

        public final boolean isShortTrip() {
            return shortTrip;
        }

        public final boolean isActive() {
            return active;
        }

        /**
         * Resets all twenty-three fields to their initial values, including active, so a trip that
         * is never marked active again after reset ends as end_in_dock.
         */
        public final void reset() {
            startTimestamp = 0;
            duration = 0;
            location = null;
            closeLockTime = 0;
            active = false;
            vehicleEndLat = 0.0f;
            vehicleEndLong = 0.0f;
            stationEndId = 0;
            stationEndLat = 0.0f;
            stationEndLong = 0.0f;
            stationEndAvailableBikes = 0;
            vehicleEndStateOfCharge = 0;
            pauseCounter = 0;
            pauseTotalDuration = 0;
            resumeCounter = 0;
            pauseStartTime = 0;
            stationEndName = "";
            subscriptionType = "";
            shortTrip = false;
            releaseLockTime = 0;
            revenueFeeAmount = 0.0f;
            revenueTotal = 0.0f;
            distance = 0.0f;
        }
    }

    /**
     * A new Bundle per call, so callers can add keys without affecting other events. The tenant
     * value is the package name, the same string AnalyticsTracker stores as the tenant user
     * property.
     */
    public final Bundle createEventBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("tenant", AppPackage.INSTANCE.getPackageName());
        return bundle;
    }
}
