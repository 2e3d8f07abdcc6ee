package app.bike;

import dk.privifen.common.model.rest.data.CanResumeTripResponseData;

/**
 * Reduces the can-resume response to its boolean flag. canResumeTrip shares this single instance.
 */
final class CanResumeMapper extends vv.u_2<hu.y_2<? extends Boolean>>
        implements uv.l_2<CanResumeTripResponseData, hu.y_2<? extends Boolean>> {
    public static final CanResumeMapper INSTANCE;

    CanResumeMapper() {
        super(1);
    }

    @Override
    public final hu.y_2<? extends Boolean> invoke(CanResumeTripResponseData response) {
        return hu.u_2.l(response.getCanResume());
    }

    static {
        CanResumeMapper mapper = new CanResumeMapper();
        INSTANCE = mapper;
    }
}
