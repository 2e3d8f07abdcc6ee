/*
 * Builds a BikeRepository by resolving a RestCallFactory, an AuthManager, a TopicSubscriber and an
 * AppConfig from their providers and passing them to ServiceModule.provideBikeRepository. The
 * constructor and create() only store the four providers. get() queries each one once per call, in
 * that order, and delegates to the static provideStationRepository, keeping no instance between
 * calls.
 */
package app.di;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.core.AppConfig;
import app.network.RestCallFactory;
import app.notifications.TopicSubscriber;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class StationRepositoryFactory implements Factory<BikeRepository> {
    private final ServiceModule module;
    private final Provider<RestCallFactory> gatewayProvider;
    private final Provider<AuthManager> sessionProvider;
    /**
     * Supplies the TopicSubscriber, the third module argument, which provideStationRepository
     * names bookingCache.
     */
    private final Provider<TopicSubscriber> cacheProvider;
    /**
     * Supplies the AppConfig, the last module argument, which provideStationRepository names
     * clock.
     */
    private final Provider<AppConfig> clockProvider;

    public StationRepositoryFactory(ServiceModule serviceModule, Provider<RestCallFactory> restCallFactoryProvider, Provider<AuthManager> authManagerProvider, Provider<TopicSubscriber> topicSubscriberProvider, Provider<AppConfig> appConfigProvider) {
        this.module = serviceModule;
        this.gatewayProvider = restCallFactoryProvider;
        this.sessionProvider = authManagerProvider;
        this.cacheProvider = topicSubscriberProvider;
        this.clockProvider = appConfigProvider;
    }

    public static StationRepositoryFactory create(ServiceModule serviceModule, Provider<RestCallFactory> restCallFactoryProvider, Provider<AuthManager> authManagerProvider, Provider<TopicSubscriber> topicSubscriberProvider, Provider<AppConfig> appConfigProvider) {
        return new StationRepositoryFactory(serviceModule, restCallFactoryProvider, authManagerProvider, topicSubscriberProvider, appConfigProvider);
    }

    public static BikeRepository provideStationRepository(ServiceModule serviceModule, RestCallFactory restCallFactory, AuthManager authManager, TopicSubscriber bookingCache, AppConfig clock) {
        return Preconditions.checkProvided(serviceModule.provideBikeRepository(restCallFactory, authManager, bookingCache, clock));
    }

    @Override
    public BikeRepository get() {
        // If any provider throws, the providers after it in the argument list are not queried and
        // no repository is built.
        return provideStationRepository(this.module, this.gatewayProvider.get(), this.sessionProvider.get(), this.cacheProvider.get(), this.clockProvider.get());
    }
}
