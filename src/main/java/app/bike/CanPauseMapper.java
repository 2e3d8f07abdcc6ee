package app.bike;

import dk.privifen.common.model.rest.data.CanPauseTripResponseData;

/**
 * Reduces the can-pause response to its boolean flag. canPauseTrip shares this single instance.
 */
final class CanPauseMapper extends vv.u_2<hu.y_2<? extends Boolean>>
        implements uv.l_2<CanPauseTripResponseData, hu.y_2<? extends Boolean>> {
    public static final CanPauseMapper INSTANCE;

    CanPauseMapper() {
        super(1);
    }

    @Override
    public final hu.y_2<? extends Boolean> invoke(CanPauseTripResponseData response) {
        return hu.u_2.l(response.getCanPauseTrip());
    }

    static {
        CanPauseMapper mapper = new CanPauseMapper();
        INSTANCE = mapper;
    }
}
