package app.di;

import android.content.Context;
import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.auth.AuthStorage;
import app.bike.AuthRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.localization.LocalizationCache;
import app.localization.LocalizationStorage;
import app.network.RestCallFactory;
import app.notifications.TopicSubscriber;
import app.trip.TripStore;
import crypto.CipherCodec;
import dk.privifen.mobile.ui.IntentNavigator;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies AuthManager by calling AppModule.provideAuthManager with thirteen dependencies. This
 * class keeps no instance, so every get() goes through the module again.
 */
public final class ClientProvider implements e_2<AuthManager> {
  private final AppModule module;
  /**
   * Field names do not describe their types: tokenStore holds a CipherCodec and preferences holds
   * an AnalyticsTracker. Go by the type when wiring.
   */
  private final a_2<RestCallFactory> apiClient;
  private final a_2<AuthStorage> session;
  private final a_2<CipherCodec> tokenStore;
  private final a_2<AuthRepository> networkConfig;
  private final a_2<IntentNavigator> navigator;
  private final a_2<Context> context;
  private final a_2<TopicSubscriber> locationService;
  private final a_2<AnalyticsTracker> preferences;
  private final a_2<LocalizationCache> serviceA;
  private final a_2<LocalizationStorage> serviceB;
  private final a_2<TripStore> cartRepository;
  private final a_2<TenantSettings> sessionConfig;
  private final a_2<AppConfig> gateway;

  public ClientProvider(AppModule module, a_2<RestCallFactory> apiClient,
      a_2<AuthStorage> session, a_2<CipherCodec> tokenStore,
      a_2<AuthRepository> networkConfig, a_2<IntentNavigator> navigator,
      a_2<Context> context, a_2<TopicSubscriber> locationService,
      a_2<AnalyticsTracker> preferences, a_2<LocalizationCache> serviceA,
      a_2<LocalizationStorage> serviceB, a_2<TripStore> cartRepository,
      a_2<TenantSettings> sessionConfig, a_2<AppConfig> gateway) {
    this.module = module;
    this.apiClient = apiClient;
    this.session = session;
    this.tokenStore = tokenStore;
    this.networkConfig = networkConfig;
    this.navigator = navigator;
    this.context = context;
    this.locationService = locationService;
    this.preferences = preferences;
    this.serviceA = serviceA;
    this.serviceB = serviceB;
    this.cartRepository = cartRepository;
    this.sessionConfig = sessionConfig;
    this.gateway = gateway;
  }

  public static ClientProvider create(AppModule module, a_2<RestCallFactory> apiClient,
      a_2<AuthStorage> session, a_2<CipherCodec> tokenStore,
      a_2<AuthRepository> networkConfig, a_2<IntentNavigator> navigator,
      a_2<Context> context, a_2<TopicSubscriber> locationService,
      a_2<AnalyticsTracker> preferences, a_2<LocalizationCache> serviceA,
      a_2<LocalizationStorage> serviceB, a_2<TripStore> cartRepository,
      a_2<TenantSettings> sessionConfig, a_2<AppConfig> gateway) {
    return new ClientProvider(module, apiClient, session, tokenStore, networkConfig, navigator, context, locationService, preferences, serviceA, serviceB, cartRepository, sessionConfig, gateway);
  }

  /**
   * Static, so a caller that already holds the plain instances can build an AuthManager without
   * wrapping them. The argument order must match provideAuthManager's parameter list exactly.
   */
  public static AuthManager provideClient(AppModule module, RestCallFactory apiClient,
      AuthStorage session, CipherCodec tokenStore, AuthRepository networkConfig,
      IntentNavigator navigator, Context context, TopicSubscriber locationService,
      AnalyticsTracker preferences, LocalizationCache serviceA, LocalizationStorage serviceB,
      TripStore cartRepository, TenantSettings sessionConfig, AppConfig gateway) {
    return h_2.d(module.provideAuthManager(apiClient, session, tokenStore, networkConfig, navigator, context, locationService, preferences, serviceA, serviceB, cartRepository, sessionConfig, gateway));
  }

  @Override
  public AuthManager get() {
    // Java evaluates arguments left to right, so the thirteen get() calls run in this order before
    // the module method is entered. An exception from one stops the rest.
    return provideClient(module, apiClient.get(), session.get(), tokenStore.get(), networkConfig.get(), navigator.get(), context.get(), locationService.get(), preferences.get(), serviceA.get(), serviceB.get(), cartRepository.get(), sessionConfig.get(), gateway.get());
  }
}
