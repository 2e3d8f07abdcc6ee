package app.booking2;

import dk.privifen.common.model.rest.data.enclosed.BookingItem;

import vv.Intrinsics;

/**
 * An event for instructing the Booking feature module to perform follow-on actions for a
 * booking.
 */
public final class BookingAction {
  private final BookingItem booking;
  /**
   * The view model sends "see_on_map" or "delete_booking". Receivers must match these exact
   * strings.
   */
  private final String action;

  /**
   * Construct a new BookingAction instance.
   */
  public BookingAction(final BookingItem booking, final String action) {
    Intrinsics.i(booking, "booking");
    Intrinsics.i(action, "action");

    this.booking = booking;
    this.action = action;
  }

  public final String getAction() {
    return this.action;
  }

  public final BookingItem getBooking() {
    return this.booking;
  }
}
