package app.di;

import app.auth.AuthManager;
import app.network.RestCallFactory;
import app.profile.ProfileRepository;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies ProfileRepository. The module method it calls is provideRentalManager, so look for that
 * name when changing how it is built.
 */
public final class UseCaseProvider implements e_2<ProfileRepository> {
  private final AppModule module;
  private final a_2<RestCallFactory> apiClient;
  private final a_2<AuthManager> session;

  public UseCaseProvider(AppModule module, a_2<RestCallFactory> apiClient,
      a_2<AuthManager> session) {
    this.module = module;
    this.apiClient = apiClient;
    this.session = session;
  }

  public static UseCaseProvider create(AppModule module, a_2<RestCallFactory> apiClient,
      a_2<AuthManager> session) {
    return new UseCaseProvider(module, apiClient, session);
  }

  public static ProfileRepository provideUseCase(AppModule module, RestCallFactory apiClient,
      AuthManager session) {
    return h_2.d(module.provideRentalManager(apiClient, session));
  }

  @Override
  public ProfileRepository get() {
    // RestCallFactory is fetched before AuthManager, which needs a RestCallFactory of its own.
    return provideUseCase(module, apiClient.get(), session.get());
  }
}
