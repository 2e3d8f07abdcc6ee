package app.bike;

import dk.privifen.mobile.model.SasTokenData;

/**
 * Passes the SAS token on unchanged. fetchSasToken shares this single stateless instance.
 */
final class SasTokenMapper extends vv.u_2<hu.y_2<? extends SasTokenData>>
        implements uv.l_2<SasTokenData, hu.y_2<? extends SasTokenData>> {
    public static final SasTokenMapper INSTANCE;

    SasTokenMapper() {
        super(1);
    }

    @Override
    public final hu.y_2<? extends SasTokenData> invoke(SasTokenData it) {
        return hu.u_2.l(it);
    }

    static {
        SasTokenMapper mapper = new SasTokenMapper();
        INSTANCE = mapper;
    }
}
