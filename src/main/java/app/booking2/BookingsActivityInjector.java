package app.booking2;

import dk.privifen.mobile.feature.booking.BookingsActivity;

/**
 * Static injector for passing data to a custom BookingsActivity implementation.
 */
public final class BookingsActivityInjector {
  /**
   * Assigns the field directly. A later call replaces the earlier view model.
   */
  public static void injectViewModel(final BookingsActivity activity, final BookingDetailViewModel viewModel) {
    activity.viewModel = viewModel;
  }
}
