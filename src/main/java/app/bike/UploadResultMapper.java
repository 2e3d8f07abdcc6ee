package app.bike;

/**
 * Passes the upload result on unchanged. uploadFile shares this single stateless instance.
 */
final class UploadResultMapper extends vv.u_2<hu.y_2<? extends iv.k0_2>>
        implements uv.l_2<iv.k0_2, hu.y_2<? extends iv.k0_2>> {
    public static final UploadResultMapper INSTANCE;

    UploadResultMapper() {
        super(1);
    }

    @Override
    public final hu.y_2<? extends iv.k0_2> invoke(iv.k0_2 it) {
        return hu.u_2.l(it);
    }

    static {
        UploadResultMapper mapper = new UploadResultMapper();
        INSTANCE = mapper;
    }
}
