/*
 * Function reference bound to one RideActionViewModel and passed to observeTripState in
 * startPolling. invoke casts its argument to BikeTripVehicleState and reaches the view model's
 * private handleState through dispatchState.
 */
package app.ride;

import dk.privifen.mobile.model.BikeTripVehicleState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class VehicleStateHandlerRef extends FunctionReferenceImpl implements Function1 {
    VehicleStateHandlerRef(RideActionViewModel vm) {
        super(1, vm, RideActionViewModel.class, "handleState", "handleState(Ldk/privifen/mobile/model/BikeTripVehicleState;)V", 0);
    }

    public final void handleVehicleState(BikeTripVehicleState state) {
        RideActionViewModel.dispatchState((RideActionViewModel)receiver, state);
    }

    @Override
    public Object invoke(Object value) {
        handleVehicleState((BikeTripVehicleState)value);
        return Unit.INSTANCE;
    }
}
