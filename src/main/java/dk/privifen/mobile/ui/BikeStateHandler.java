/*
 * A bound function reference to RideStateViewModel.handleBikeState. loadTripDetails passes one to
 * fetchBikesFor, and each bike state, or the null sent on failure, goes to that private method
 * through the static access bridge.
 */
package dk.privifen.mobile.ui;

import dk.privifen.mobile.model.BikeFirestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class BikeStateHandler extends FunctionReferenceImpl implements Function1 {
    BikeStateHandler(Object viewModel) {
        super(1, viewModel, RideStateViewModel.class, "handleBikeState", "handleBikeState(Ldk/privifen/mobile/model/BikeFirestore;)V", 0);
    }

    @Override
    public Object invoke(Object p) {
        handle((BikeFirestore) p);
        return Unit.INSTANCE;
    }

    public final void handle(BikeFirestore bike) {
        RideStateViewModel.access$handleBikeState((RideStateViewModel) this.receiver, bike);
    }
}
