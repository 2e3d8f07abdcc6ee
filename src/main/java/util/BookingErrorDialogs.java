package util;

import androidx.fragment.app.FragmentManager;

import app.core.BookingViewBuilder;

import dk.privifen.mobile.model.BookingCreationResult;

/**
 * The booking error popups of the map screen; BookingViewBuilder builds and shows them.
 */
public final class BookingErrorDialogs {
    private BookingErrorDialogs() {
    }

    public static void showCreationError(FragmentManager fragmentManager, BookingCreationResult result) {
        BookingViewBuilder.Companion.showBookingError(fragmentManager, result);
    }

    public static void showCancellationError(FragmentManager fragmentManager) {
        BookingViewBuilder.Companion.showCancellationError(fragmentManager);
    }
}
