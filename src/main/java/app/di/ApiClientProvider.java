package app.di;

import app.bike.AuthRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.network.ApiService;
import app.network.InvalidateTokenManager;
import app.network.RestCallFactory;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies RestCallFactory from ApiClientModule.createCallFactory. RestCallFactory is an input to
 * ClientProvider, PaymentProvider and UseCaseProvider.
 */
public final class ApiClientProvider implements e_2<RestCallFactory> {
  private final ApiClientModule module;
  private final a_2<AuthRepository> networkConfig;
  private final a_2<ApiService> apiService;
  private final a_2<InvalidateTokenManager> apiSettings;
  private final a_2<AppConfig> gateway;
  private final a_2<TenantSettings> sessionConfig;

  public ApiClientProvider(ApiClientModule module, a_2<AuthRepository> networkConfig,
      a_2<ApiService> apiService, a_2<InvalidateTokenManager> apiSettings,
      a_2<AppConfig> gateway, a_2<TenantSettings> sessionConfig) {
    this.module = module;
    this.networkConfig = networkConfig;
    this.apiService = apiService;
    this.apiSettings = apiSettings;
    this.gateway = gateway;
    this.sessionConfig = sessionConfig;
  }

  public static ApiClientProvider create(ApiClientModule module,
      a_2<AuthRepository> networkConfig, a_2<ApiService> apiService,
      a_2<InvalidateTokenManager> apiSettings, a_2<AppConfig> gateway,
      a_2<TenantSettings> sessionConfig) {
    return new ApiClientProvider(module, networkConfig, apiService, apiSettings, gateway, sessionConfig);
  }

  /**
   * Static entry that takes plain instances. The five arguments go to createCallFactory in the
   * order they are declared here.
   */
  public static RestCallFactory provideApiClient(ApiClientModule module, AuthRepository networkConfig,
      ApiService apiService, InvalidateTokenManager apiSettings, AppConfig gateway,
      TenantSettings sessionConfig) {
    return h_2.d(module.createCallFactory(networkConfig, apiService, apiSettings, gateway, sessionConfig));
  }

  @Override
  public RestCallFactory get() {
    // All five inputs are fetched on every call, left to right. Nothing is cached in this class.
    return provideApiClient(module, networkConfig.get(), apiService.get(), apiSettings.get(), gateway.get(), sessionConfig.get());
  }
}
