/*
 * Serializable wrapper around a list of FreeMinutesData records, plus a Companion whose getMock
 * builds a fixed two-record sample. The list reference is stored and returned as is.
 */
package dk.privifen.common.model.rest.data;

import dk.privifen.common.model.rest.data.generic.VehicleCategoryCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubscriptionRemainingFreeMinutesData implements Serializable {
    public static final SubscriptionRemainingFreeMinutesData.Companion Companion = new SubscriptionRemainingFreeMinutesData.Companion((DefaultConstructorMarker) null);
    private final List<FreeMinutesData> remainingFreeMinutes;

    public final List<FreeMinutesData> getRemainingFreeMinutes() {
        return this.remainingFreeMinutes;
    }

    public SubscriptionRemainingFreeMinutesData(List<FreeMinutesData> remainingFreeMinutes) {
        super();
        this.remainingFreeMinutes = remainingFreeMinutes;
    }

    public static final class Companion {
        private Companion() {
        }

        public final SubscriptionRemainingFreeMinutesData getMock() {
            // Builds a new mutable list per call: an e-bike record with 3 of 10 minutes left and a
            // bike record with 30 of 57 left, both for subscription 1.
            List<FreeMinutesData> freeMinutes = new ArrayList<>();
            freeMinutes.add(new FreeMinutesData(1L, 10, 3, "2023-03-22T23:59:59.000Z", VehicleCategoryCode.EBIKE));
            freeMinutes.add(new FreeMinutesData(1L, 57, 30, "2023-03-22T23:59:59.000Z", VehicleCategoryCode.BIKE));
            return new SubscriptionRemainingFreeMinutesData(freeMinutes);
        }

        /**
         * The ignored marker only lets the static field call the private constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
