/*
 * Turns a can-pause-trip response into a Single of its canPauseTrip flag;
 * BikeRepository.canPauseTrip flatMaps its REST result through the shared INSTANCE.
 */
package app.bike;

import dk.privifen.common.model.rest.data.CanPauseTripResponseData;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CanPauseMapper extends Lambda<SingleSource<? extends Boolean>>
        implements Function1<CanPauseTripResponseData, SingleSource<? extends Boolean>> {
    public static final CanPauseMapper INSTANCE;

    CanPauseMapper() {
        // Arity 1 matches the single parameter of invoke.
        super(1);
    }

    @Override
    public final SingleSource<? extends Boolean> invoke(CanPauseTripResponseData response) {
        return Single.just(response.getCanPauseTrip());
    }

    static {
        CanPauseMapper mapper = new CanPauseMapper();
        INSTANCE = mapper;
    }
}
