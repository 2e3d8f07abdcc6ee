/*
 * Error handler for the bike subscription that fetchBikesByFilter sets up. On any failure it first
 * hands a null bike to the caller's callback, then logs the error's stack trace through the view
 * model's logger. With BikeStateHandler as the callback, that null reaches handleBikeState, which
 * emits INTERNET_ISSUE.
 */
package dk.privifen.mobile.ui;

import dk.privifen.mobile.model.BikeFirestore;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class AssetFailureHandler extends Lambda implements Function1 {
    final Function1<BikeFirestore, Unit> callback;
    final RideStateViewModel viewModel;

    AssetFailureHandler(Function1<? super BikeFirestore, Unit> callback, RideStateViewModel viewModel) {
        super(1);
        this.callback = (Function1<BikeFirestore, Unit>) callback;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable responseError) {
        this.callback.invoke(null);
        Logger viewModelLogger = RideStateViewModel.getLogger(this.viewModel);
        Intrinsics.checkNotNull(responseError);
        viewModelLogger.error("Error retrieve asset", ExceptionsKt.stackTraceToString(responseError));
    }
}
