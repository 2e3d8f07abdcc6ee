/*
 * Turns a can-resume-trip response into a Single of its canResume flag;
 * BikeRepository.canResumeTrip flatMaps its REST result through the shared INSTANCE.
 */
package app.bike;

import dk.privifen.common.model.rest.data.CanResumeTripResponseData;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CanResumeMapper extends Lambda<SingleSource<? extends Boolean>>
        implements Function1<CanResumeTripResponseData, SingleSource<? extends Boolean>> {
    public static final CanResumeMapper INSTANCE;

    CanResumeMapper() {
        // Arity 1 matches the single parameter of invoke.
        super(1);
    }

    @Override
    public final SingleSource<? extends Boolean> invoke(CanResumeTripResponseData response) {
        return Single.just(response.getCanResume());
    }

    static {
        CanResumeMapper mapper = new CanResumeMapper();
        INSTANCE = mapper;
    }
}
