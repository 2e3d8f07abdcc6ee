/*
 * Identity flatMap function that re-wraps SAS token data unchanged in Single.just;
 * BikeRepository.fetchSasToken uses its single shared INSTANCE.
 */
package app.bike;

import dk.privifen.mobile.model.SasTokenData;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SasTokenMapper extends Lambda<SingleSource<? extends SasTokenData>>
        implements Function1<SasTokenData, SingleSource<? extends SasTokenData>> {
    public static final SasTokenMapper INSTANCE;

    SasTokenMapper() {
        super(1);
    }

    @Override
    public final SingleSource<? extends SasTokenData> invoke(SasTokenData it) {
        // Single.just rejects null, so a null token here fails the stream.
        return Single.just(it);
    }

    static {
        SasTokenMapper mapper = new SasTokenMapper();
        INSTANCE = mapper;
    }
}
