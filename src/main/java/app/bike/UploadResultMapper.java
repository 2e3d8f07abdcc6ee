/*
 * Identity flatMap function that re-wraps the upload call's Unit result in Single.just, used by
 * BikeRepository.uploadFile through its shared INSTANCE.
 */
package app.bike;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UploadResultMapper extends Lambda<SingleSource<? extends Unit>>
        implements Function1<Unit, SingleSource<? extends Unit>> {
    public static final UploadResultMapper INSTANCE;

    UploadResultMapper() {
        // Arity 1 matches the single parameter of invoke.
        super(1);
    }

    @Override
    public final SingleSource<? extends Unit> invoke(Unit it) {
        return Single.just(it);
    }

    static {
        UploadResultMapper mapper = new UploadResultMapper();
        INSTANCE = mapper;
    }
}
