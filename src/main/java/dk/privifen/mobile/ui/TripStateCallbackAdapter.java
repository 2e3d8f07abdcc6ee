package dk.privifen.mobile.ui;

import dk.privifen.mobile.model.BikeTripVehicleState;

import iv.k0_2;

import uv.l_2;

import vv.u_2;

/**
 * Forwards each trip state from observeTripState to the wrapped callback. Unlike
 * BikesCallbackAdapter, the callback is invoked without a null check.
 */
final class TripStateCallbackAdapter extends u_2 implements l_2 {
    final l_2<BikeTripVehicleState, k0_2> callback;

    TripStateCallbackAdapter(l_2<? super BikeTripVehicleState, k0_2> function1) {
        super(1);
        this.callback = (l_2<BikeTripVehicleState, k0_2>) function1;
    }

    public final void deliver(BikeTripVehicleState newState) {
        l_2<BikeTripVehicleState, k0_2> function1 = this.callback;
        vv.t_2.f(newState);
        function1.invoke(newState);
    }

    @Override
    public Object invoke(Object bikeTripVehicleState) {
        deliver((BikeTripVehicleState) bikeTripVehicleState);
        return k0_2.a;
    }
}
