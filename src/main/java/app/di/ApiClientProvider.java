/*
 * Produces a RestCallFactory by resolving five providers and handing their values, together with
 * the ApiClientModule, to createCallFactory. The factory keeps only the module and the providers,
 * so each get() resolves all five again and asks the module anew; the static provideApiClient does
 * the same step for already resolved values.
 */
package app.di;

import app.bike.AuthRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.network.ConnectivityStateManager;
import app.network.InvalidateTokenManager;
import app.network.RestCallFactory;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ApiClientProvider implements Factory<RestCallFactory> {
  private final ApiClientModule module;
  /**
   * Field names do not match their types, and the constructor, create and get keep one fixed
   * argument order, so a new dependency must be added at the same position in all three.
   */
  private final Provider<AuthRepository> networkConfig;
  private final Provider<ConnectivityStateManager> apiService;
  private final Provider<InvalidateTokenManager> apiSettings;
  private final Provider<AppConfig> gateway;
  private final Provider<TenantSettings> sessionConfig;

  public ApiClientProvider(ApiClientModule module, Provider<AuthRepository> networkConfig,
      Provider<ConnectivityStateManager> apiService, Provider<InvalidateTokenManager> apiSettings,
      Provider<AppConfig> gateway, Provider<TenantSettings> sessionConfig) {
    this.module = module;
    this.networkConfig = networkConfig;
    this.apiService = apiService;
    this.apiSettings = apiSettings;
    this.gateway = gateway;
    this.sessionConfig = sessionConfig;
  }

  public static ApiClientProvider create(ApiClientModule module,
      Provider<AuthRepository> networkConfig, Provider<ConnectivityStateManager> apiService,
      Provider<InvalidateTokenManager> apiSettings, Provider<AppConfig> gateway,
      Provider<TenantSettings> sessionConfig) {
    return new ApiClientProvider(module, networkConfig, apiService, apiSettings, gateway, sessionConfig);
  }

  public static RestCallFactory provideApiClient(ApiClientModule module, AuthRepository networkConfig,
      ConnectivityStateManager apiService, InvalidateTokenManager apiSettings, AppConfig gateway,
      TenantSettings sessionConfig) {
    return Preconditions.checkProvided(module.createCallFactory(networkConfig, apiService, apiSettings, gateway, sessionConfig));
  }

  @Override
  public RestCallFactory get() {
    // Java evaluates these get() calls left to right, so the providers are asked in field order
    // before the module is called.
    return provideApiClient(module, networkConfig.get(), apiService.get(), apiSettings.get(), gateway.get(), sessionConfig.get());
  }
}
