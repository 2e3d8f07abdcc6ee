/*
 * Supplies a CouponService by resolving a RestCallFactory and passing it to
 * AppModule.provideWebSocketClient. Resolution is deferred to get(), and the constructor and
 * create only store the provider.
 */
package app.di;

import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;
import app.data.CouponService;
import app.network.RestCallFactory;

public final class ServiceProviderFactory implements Factory<CouponService> {
    private final AppModule module;
    private final Provider<RestCallFactory> config;

    public ServiceProviderFactory(AppModule module, Provider<RestCallFactory> config) {
        this.module = module;
        this.config = config;
    }

    public static ServiceProviderFactory create(AppModule module,
            Provider<RestCallFactory> config) {
        return new ServiceProviderFactory(module, config);
    }

    public static CouponService provide(AppModule module, RestCallFactory config) {
        // The module method's name differs from the type it returns, so this factory is tied to
        // the CouponService it declares, not to that name.
        return Preconditions.checkProvided(module.provideWebSocketClient(config));
    }

    @Override
    public CouponService get() {
        // Each call resolves the RestCallFactory and asks the module again, with no caching here.
        return provide(module, config.get());
    }
}
