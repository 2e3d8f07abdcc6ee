/*
 * Adapts a typed trip-state callback to the untyped Function1 that BikeViewModel.observeTripState
 * subscribes to its deduplicated vehicle-state stream.
 */
package dk.privifen.mobile.ui;

import dk.privifen.mobile.model.BikeTripVehicleState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

final class TripStateCallbackAdapter extends Lambda implements Function1 {
    final Function1<BikeTripVehicleState, Unit> callback;

    TripStateCallbackAdapter(Function1<? super BikeTripVehicleState, Unit> function1) {
        super(1);
        this.callback = (Function1<BikeTripVehicleState, Unit>) function1;
    }

    public final void deliver(BikeTripVehicleState newState) {
        Function1<BikeTripVehicleState, Unit> function1 = this.callback;
        // Throws NullPointerException on a null state, so callback never receives null, unlike the
        // bike callback on errors.
        Intrinsics.checkNotNull(newState);
        function1.invoke(newState);
    }

    @Override
    public Object invoke(Object bikeTripVehicleState) {
        deliver((BikeTripVehicleState) bikeTripVehicleState);
        return Unit.INSTANCE;
    }
}
