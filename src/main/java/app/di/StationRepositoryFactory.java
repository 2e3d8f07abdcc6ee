package app.di;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.core.AppConfig;
import app.network.RestCallFactory;
import app.notifications.TopicSubscriber;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies the BikeRepository built by ServiceModule.provideBikeRepository from a RestCallFactory,
 * the AuthManager, a TopicSubscriber and the AppConfig.
 */
public final class StationRepositoryFactory implements e_2<BikeRepository> {
    private final ServiceModule module;
    /**
     * Field names follow other roles than the types they hold. gatewayProvider holds the
     * RestCallFactory, cacheProvider the TopicSubscriber and clockProvider the AppConfig.
     */
    private final a_2<RestCallFactory> gatewayProvider;
    private final a_2<AuthManager> sessionProvider;
    private final a_2<TopicSubscriber> cacheProvider;
    private final a_2<AppConfig> clockProvider;

    public StationRepositoryFactory(ServiceModule serviceModule, a_2<RestCallFactory> restCallFactoryProvider, a_2<AuthManager> authManagerProvider, a_2<TopicSubscriber> topicSubscriberProvider, a_2<AppConfig> appConfigProvider) {
        this.module = serviceModule;
        this.gatewayProvider = restCallFactoryProvider;
        this.sessionProvider = authManagerProvider;
        this.cacheProvider = topicSubscriberProvider;
        this.clockProvider = appConfigProvider;
    }

    public static StationRepositoryFactory create(ServiceModule serviceModule, a_2<RestCallFactory> restCallFactoryProvider, a_2<AuthManager> authManagerProvider, a_2<TopicSubscriber> topicSubscriberProvider, a_2<AppConfig> appConfigProvider) {
        return new StationRepositoryFactory(serviceModule, restCallFactoryProvider, authManagerProvider, topicSubscriberProvider, appConfigProvider);
    }

    public static BikeRepository provideStationRepository(ServiceModule serviceModule, RestCallFactory restCallFactory, AuthManager authManager, TopicSubscriber bookingCache, AppConfig clock) {
        return h_2.d(serviceModule.provideBikeRepository(restCallFactory, authManager, bookingCache, clock));
    }

    @Override
    public BikeRepository get() {
        // All four suppliers are read on each call, and no BikeRepository is kept here.
        return provideStationRepository(this.module, this.gatewayProvider.get(), this.sessionProvider.get(), this.cacheProvider.get(), this.clockProvider.get());
    }
}
