package app.di;

import app.analytics.AnalyticsTracker;
import app.core.AppConfig;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies AppConfig from PreferencesModule.provideConfig using AnalyticsTracker. ClientProvider,
 * ApiClientProvider and GeofenceManagerProvider all take this AppConfig as an input.
 */
public final class GatewayProvider implements e_2<AppConfig> {
  private final PreferencesModule module;
  private final a_2<AnalyticsTracker> preferences;

  public GatewayProvider(PreferencesModule module, a_2<AnalyticsTracker> preferences) {
    this.module = module;
    this.preferences = preferences;
  }

  public static GatewayProvider create(PreferencesModule module,
      a_2<AnalyticsTracker> preferences) {
    return new GatewayProvider(module, preferences);
  }

  public static AppConfig provideGateway(PreferencesModule module, AnalyticsTracker preferences) {
    return h_2.d(module.provideConfig(preferences));
  }

  @Override
  public AppConfig get() {
    return provideGateway(module, preferences.get());
  }
}
