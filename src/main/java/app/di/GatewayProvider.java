/*
 * Yields an AppConfig from PreferencesModule.provideConfig, fed with the AnalyticsTracker resolved
 * from its one provider; AppConfig is what ApiClientProvider, ClientProvider and
 * GeofenceManagerProvider take as gateway.
 */
package app.di;

import app.analytics.AnalyticsTracker;
import app.core.AppConfig;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class GatewayProvider implements Factory<AppConfig> {
  private final PreferencesModule module;
  private final Provider<AnalyticsTracker> preferences;

  public GatewayProvider(PreferencesModule module, Provider<AnalyticsTracker> preferences) {
    this.module = module;
    this.preferences = preferences;
  }

  public static GatewayProvider create(PreferencesModule module,
      Provider<AnalyticsTracker> preferences) {
    return new GatewayProvider(module, preferences);
  }

  public static AppConfig provideGateway(PreferencesModule module, AnalyticsTracker preferences) {
    return Preconditions.checkProvided(module.provideConfig(preferences));
  }

  @Override
  public AppConfig get() {
    // The tracker is resolved anew on each call, so the config depends on whatever that provider
    // returns at that moment.
    return provideGateway(module, preferences.get());
  }
}
