/*
 * Error callback for the booking fetch in checkBookingExpiration. On failure it clears the stored
 * booking expiration, so the same expiration is not checked again, and logs the error's message
 * through the view model's logger.
 */
package dk.privifen.mobile.ui;

import app.booking2.ExpirationStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ErrorHandler extends Lambda implements Function1 {
    final ExpirationStore bookingStorage;
    final DockStationViewModel viewModel;

    ErrorHandler(ExpirationStore bookingStorage, DockStationViewModel viewModel) {
        super(1);
        this.bookingStorage = bookingStorage;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        this.invoke((Throwable)p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        this.bookingStorage.clear();
        DockStationViewModel.access$getLogger$p(this.viewModel).debug("Error: " + it.getMessage());
    }
}
