/*
 * Handles an error from the bike-subject subscription set up in BikeViewModel.subscribeBikes. It
 * passes null to the caller's bike callback and then logs the error's stack trace through the view
 * model's logger.
 */
package dk.privifen.mobile.ui;

import dk.privifen.mobile.model.BikeFirestore;

import kotlin.ExceptionsKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SubscribeErrorHandler extends Lambda implements Function1 {
    final Function1<BikeFirestore, Unit> callback;
    final BikeViewModel viewModel;

    SubscribeErrorHandler(Function1<? super BikeFirestore, Unit> callback, BikeViewModel viewModel) {
        super(1);
        this.callback = (Function1<BikeFirestore, Unit>) callback;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object th) {
        // Casts the untyped argument to Throwable; any other object would throw
        // ClassCastException.
        invoke((Throwable) th);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        this.callback.invoke(null);
        BikeViewModel bikeViewModel = this.viewModel;
        BikeViewModel.getLogger(bikeViewModel).logError("Error retrieve asset", ExceptionsKt.stackTraceToString(th));
    }
}
