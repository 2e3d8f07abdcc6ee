package app.booking2;

import dk.privifen.common.model.rest.data.enclosed.BookingItem;

import kotlin.jvm.internal.Intrinsics;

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
    Intrinsics.checkNotNullParameter(booking, "booking");
    Intrinsics.checkNotNullParameter(action, "action");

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
