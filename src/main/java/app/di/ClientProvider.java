/*
 * Assembles an AuthManager from thirteen dependencies by resolving each provider and passing the
 * values, with the AppModule, to provideAuthManager. The class only forwards: it stores the module
 * and the providers and keeps no result between calls. Its inputs include a RestCallFactory, the
 * type ApiClientProvider supplies, and an AppConfig, the type GatewayProvider supplies.
 */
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
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Each get() builds its result through the module again; whether the AuthManager is shared depends
 * on what provideAuthManager returns, not on this class.
 */
public final class ClientProvider implements Factory<AuthManager> {
  private final AppModule module;
  private final Provider<RestCallFactory> apiClient;
  private final Provider<AuthStorage> session;
  /**
   * Fields are matched by position, not by name: tokenStore holds the CipherCodec provider and
   * preferences holds the AnalyticsTracker one, so check types when editing.
   */
  private final Provider<CipherCodec> tokenStore;
  private final Provider<AuthRepository> networkConfig;
  private final Provider<IntentNavigator> navigator;
  private final Provider<Context> context;
  private final Provider<TopicSubscriber> locationService;
  private final Provider<AnalyticsTracker> preferences;
  private final Provider<LocalizationCache> serviceA;
  private final Provider<LocalizationStorage> serviceB;
  private final Provider<TripStore> cartRepository;
  private final Provider<TenantSettings> sessionConfig;
  private final Provider<AppConfig> gateway;

  /**
   * Every argument is stored as given, with no null check here; a null provider only surfaces when
   * get() dereferences it.
   */
  public ClientProvider(AppModule module, Provider<RestCallFactory> apiClient,
      Provider<AuthStorage> session, Provider<CipherCodec> tokenStore,
      Provider<AuthRepository> networkConfig, Provider<IntentNavigator> navigator,
      Provider<Context> context, Provider<TopicSubscriber> locationService,
      Provider<AnalyticsTracker> preferences, Provider<LocalizationCache> serviceA,
      Provider<LocalizationStorage> serviceB, Provider<TripStore> cartRepository,
      Provider<TenantSettings> sessionConfig, Provider<AppConfig> gateway) {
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

  /**
   * Equivalent to the constructor, offered as a static entry so callers need not use new.
   */
  public static ClientProvider create(AppModule module, Provider<RestCallFactory> apiClient,
      Provider<AuthStorage> session, Provider<CipherCodec> tokenStore,
      Provider<AuthRepository> networkConfig, Provider<IntentNavigator> navigator,
      Provider<Context> context, Provider<TopicSubscriber> locationService,
      Provider<AnalyticsTracker> preferences, Provider<LocalizationCache> serviceA,
      Provider<LocalizationStorage> serviceB, Provider<TripStore> cartRepository,
      Provider<TenantSettings> sessionConfig, Provider<AppConfig> gateway) {
    return new ClientProvider(module, apiClient, session, tokenStore, networkConfig, navigator, context, locationService, preferences, serviceA, serviceB, cartRepository, sessionConfig, gateway);
  }

  /**
   * Takes the same parameter order as the constructor without the Provider wrappers, so it can be
   * called with values obtained elsewhere; the module's result passes through
   * Preconditions.checkProvided before it is returned.
   */
  public static AuthManager provideClient(AppModule module, RestCallFactory apiClient,
      AuthStorage session, CipherCodec tokenStore, AuthRepository networkConfig,
      IntentNavigator navigator, Context context, TopicSubscriber locationService,
      AnalyticsTracker preferences, LocalizationCache serviceA, LocalizationStorage serviceB,
      TripStore cartRepository, TenantSettings sessionConfig, AppConfig gateway) {
    return Preconditions.checkProvided(module.provideAuthManager(apiClient, session, tokenStore, networkConfig, navigator, context, locationService, preferences, serviceA, serviceB, cartRepository, sessionConfig, gateway));
  }

  @Override
  public AuthManager get() {
    // All thirteen providers are resolved on each call, left to right in argument order, before
    // provideAuthManager runs; a provider that throws stops the call before the module is reached.
    return provideClient(module, apiClient.get(), session.get(), tokenStore.get(), networkConfig.get(), navigator.get(), context.get(), locationService.get(), preferences.get(), serviceA.get(), serviceB.get(), cartRepository.get(), sessionConfig.get(), gateway.get());
  }
}
