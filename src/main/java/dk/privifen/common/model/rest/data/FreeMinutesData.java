/*
 * Immutable, Serializable record of one subscription's free minutes in one vehicle category, plus
 * a static Companion that builds sample records. Callers reach the samples through
 * FreeMinutesData.Companion; each getter returns a new object.
 */
package dk.privifen.common.model.rest.data;

import dk.privifen.common.model.rest.data.generic.VehicleCategoryCode;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FreeMinutesData implements Serializable {
    public static final FreeMinutesData.Companion Companion = new FreeMinutesData.Companion((DefaultConstructorMarker) null);
    private final long subscriptionId;
    private final int totalMinutes;
    /**
     * Not checked against totalMinutes; a value above the total is stored unchanged.
     */
    private final int freeMinutesLeft;
    private final String expirationDate;
    private final VehicleCategoryCode vehicleCategoryCode;

    public final long getSubscriptionId() {
        return this.subscriptionId;
    }

    public final int getTotalMinutes() {
        return this.totalMinutes;
    }

    public final int getFreeMinutesLeft() {
        return this.freeMinutesLeft;
    }

    public final String getExpirationDate() {
        return this.expirationDate;
    }

    public final VehicleCategoryCode getVehicleCategoryCode() {
        return this.vehicleCategoryCode;
    }

    public FreeMinutesData(long subscriptionId, int totalMinutes, int freeMinutesLeft, String expirationDate, VehicleCategoryCode vehicleCategoryCode) {
        super();
        this.subscriptionId = subscriptionId;
        this.totalMinutes = totalMinutes;
        this.freeMinutesLeft = freeMinutesLeft;
        this.expirationDate = expirationDate;
        this.vehicleCategoryCode = vehicleCategoryCode;
    }
    public static final class Companion {
        /**
         * The marker is ignored; this public overload lets the static field reach the private
         * constructor by passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final FreeMinutesData getMockBike() {
            // Bike sample: 20 of 30 minutes left, so 10 used, for subscription 255.
            return new FreeMinutesData(255L, 30, 20, "2023-03-22T23:59:59.000Z", VehicleCategoryCode.BIKE);
        }

        public final FreeMinutesData getMockEBike() {
            // E-bike sample for the same subscription and total, with 12 left, so 18 used.
            return new FreeMinutesData(255L, 30, 12, "2023-03-22T23:59:59.000Z", VehicleCategoryCode.EBIKE);
        }


    }
}
