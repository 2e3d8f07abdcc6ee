/*
 * Immutable record of one booking: a numeric id, three date strings, a status string, the Station
 * it belongs to and a vehicle category code. The constructor rejects null for every reference
 * argument, so instances built through it hold no null references.
 */
package dk.privifen.common.model.rest.data.enclosed;

import dk.privifen.common.model.rest.data.Station;

import kotlin.jvm.internal.Intrinsics;

public final class BookingItem {
    private final int bookingId;
    private final String createDate;
    private final String bookedOn;
    /**
     * Dates are kept as plain strings and never parsed here; any formatting, comparison or expiry
     * check is left to the caller.
     */
    private final String expiresDate;
    private final String status;
    private final Station station;
    private final String vehicleCategoryCode;

    /**
     * The id is a primitive and is not checked; the six reference parameters are checked in
     * declaration order before any assignment, so the first null among them decides which name
     * appears in the exception.
     */
    public BookingItem(int bookingId, String createDate, String bookedOn, String expiresDate, String status, Station station, String vehicleCategoryCode) {
        Intrinsics.checkNotNullParameter(createDate, "createDate");
        Intrinsics.checkNotNullParameter(bookedOn, "bookedOn");
        Intrinsics.checkNotNullParameter(expiresDate, "expiresDate");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(station, "station");
        Intrinsics.checkNotNullParameter(vehicleCategoryCode, "vehicleCategoryCode");
        this.bookingId = bookingId;
        this.createDate = createDate;
        this.bookedOn = bookedOn;
        this.expiresDate = expiresDate;
        this.status = status;
        this.station = station;
        this.vehicleCategoryCode = vehicleCategoryCode;
    }

    public final String getBookedOn() { return bookedOn; }

    public final int getBookingId() { return bookingId; }

    public final String getCreateDate() { return createDate; }

    public final String getExpiresDate() { return expiresDate; }

    public final Station getStation() { return station; }

    public final String getStatus() { return status; }

    public final String getVehicleCategoryCode() { return vehicleCategoryCode; }
}
