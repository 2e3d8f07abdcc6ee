/*
 * Keeps at most one booking in memory and wraps the REST calls for creating, listing, fetching and
 * deleting bookings. fetchBookingByCategory and fetchActiveBooking store their result as the
 * current booking only when their Single emits, so the cache is filled only after a caller
 * subscribes. compareWithBooking then checks that cached booking against a Firestore bike, and
 * clearBooking resets it.
 */
package app.bike;

import app.core.Optional;
import app.network.RestCallFactory;
import dk.privifen.common.model.rest.data.Station;
import dk.privifen.common.model.rest.data.enclosed.BookingItem;
import dk.privifen.common.model.rest.response.BasevNextResponse;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.ui.widget.VehicleCategory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;

public final class BookingManager {
    private final DockStationRepository dockStationRepo;
    private final RestCallFactory callFactory;

    private BookingItem booking;

    public BookingManager(RestCallFactory callFactory, DockStationRepository dockStationRepository) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(dockStationRepository, "dockStationRepo");
        this.callFactory = callFactory;
        this.dockStationRepo = dockStationRepository;
    }

    /**
     * Sends deleteBooking for the given reservation and leaves the cached booking unchanged, so
     * callers clear it themselves if needed.
     */
    public final Single<BasevNextResponse> loadBasevNext(int reservationId) {
        return callFactory.deleteBooking(reservationId);
    }

    /**
     * Checks run in a fixed order: no cached booking gives NO_BOOKING; a booking with a null
     * station or a station id different from the bike's dock gives DIFFERENT_STATION; only then is
     * the category compared. Example: booking at station 7 and bike docked at 7 with the same
     * category gives SAME_CATEGORIES.
     */
    public final BookingMatch compareWithBooking(BikeFirestore asset) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        if (booking == null) {
            return BookingMatch.NO_BOOKING;
        }
        Station station = booking.getStation();
        if (station != null && station.getStationId() == asset.getDockingStationId()) {
            // The booking's category code is turned into an enum through fromLabel and compared by
            // identity with the bike's category enum.
            return VehicleCategory.companion.fromLabel(booking != null ? booking.getVehicleCategoryCode() : null) == asset.getCategoryEnum() ?
                    BookingMatch.SAME_CATEGORIES : BookingMatch.DIFFERENT_CATEGORIES;
        } else {
            return BookingMatch.DIFFERENT_STATION;
        }
    }

    public final Single<BookingItem> fetchBookingByCategory(int stationId, String vehicleCategoryCode) {
        Intrinsics.checkNotNullParameter(vehicleCategoryCode, "vehicleCategoryCode");
        // The booking is cached only on success; an error leaves any earlier booking in place.
        return callFactory.createBooking(stationId, vehicleCategoryCode).map(responsePayload -> {
            booking = responsePayload;
            return responsePayload;
        });
    }

    public final Single<Optional<BookingItem>> fetchActiveBooking() {
        return callFactory.getBookings().map(bookingRest -> {
            // An empty list clears the cache, so later compareWithBooking calls return NO_BOOKING.
            if (bookingRest.getData().isEmpty()) {
                clearBooking();
                return new Optional<>();
            } else {
                // When several bookings come back, only the first is kept.
                booking = CollectionsKt.firstOrNull(bookingRest.getData());
                return new Optional<>(getBooking());
            }
        });
    }

    /**
     * Unlike the other fetch methods, this one does not update the cached booking.
     */
    public final Single<BookingItem> fetchBooking(int reservationId) {
        return callFactory.getBookingById(reservationId);
    }

    public final BookingItem getBooking() {
        return booking;
    }

    public final void clearBooking() {
        booking = null;
    }
}
