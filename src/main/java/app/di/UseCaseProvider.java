/*
 * Yields a ProfileRepository built by AppModule.provideRentalManager from a RestCallFactory and an
 * AuthManager, each resolved from its provider on every get().
 */
package app.di;

import app.auth.AuthManager;
import app.network.RestCallFactory;
import app.profile.ProfileRepository;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class UseCaseProvider implements Factory<ProfileRepository> {
  private final AppModule module;
  private final Provider<RestCallFactory> apiClient;
  /**
   * Holds the AuthManager provider, the type ClientProvider supplies.
   */
  private final Provider<AuthManager> session;

  public UseCaseProvider(AppModule module, Provider<RestCallFactory> apiClient,
      Provider<AuthManager> session) {
    this.module = module;
    this.apiClient = apiClient;
    this.session = session;
  }

  public static UseCaseProvider create(AppModule module, Provider<RestCallFactory> apiClient,
      Provider<AuthManager> session) {
    return new UseCaseProvider(module, apiClient, session);
  }

  /**
   * Static variant for resolved values; the module result goes through
   * Preconditions.checkProvided, and that value is returned.
   */
  public static ProfileRepository provideUseCase(AppModule module, RestCallFactory apiClient,
      AuthManager session) {
    return Preconditions.checkProvided(module.provideRentalManager(apiClient, session));
  }

  @Override
  public ProfileRepository get() {
    // apiClient is resolved before session, because Java evaluates arguments left to right.
    return provideUseCase(module, apiClient.get(), session.get());
  }
}
