package app.di;

import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;
import app.data.CouponService;
import app.network.RestCallFactory;

/**
 * Supplies the CouponService returned by module.provideWebSocketClient, given the RestCallFactory
 * resolved at get() time.
 */
public final class ServiceProviderFactory implements e_2<CouponService> {
    private final AppModule module;
    private final a_2<RestCallFactory> config;

    public ServiceProviderFactory(AppModule module, a_2<RestCallFactory> config) {
        this.module = module;
        this.config = config;
    }

    public static ServiceProviderFactory create(AppModule module,
            a_2<RestCallFactory> config) {
        return new ServiceProviderFactory(module, config);
    }

    public static CouponService provide(AppModule module, RestCallFactory config) {
        return h_2.d(module.provideWebSocketClient(config));
    }

    @Override
    public CouponService get() {
        // Resolves config and calls the module again on every call. No instance is kept here.
        return provide(module, config.get());
    }
}
