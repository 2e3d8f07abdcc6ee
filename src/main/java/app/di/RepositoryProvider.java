/*
 * Supplies an ApiClient from ApiClientModule.createRetryPolicy, which takes no arguments, so get()
 * simply delegates to the static provideRepository with the stored module.
 */
package app.di;

import app.network.ApiClient;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class RepositoryProvider implements Factory<ApiClient> {
  private final ApiClientModule module;

  public RepositoryProvider(ApiClientModule module) {
    this.module = module;
  }

  public static RepositoryProvider create(ApiClientModule module) {
    return new RepositoryProvider(module);
  }

  /**
   * The module's result passes through Preconditions.checkProvided before it is returned.
   */
  public static ApiClient provideRepository(ApiClientModule module) {
    return Preconditions.checkProvided(module.createRetryPolicy());
  }

  @Override
  public ApiClient get() {
    return provideRepository(module);
  }
}
