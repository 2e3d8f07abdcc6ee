/*
 * Builds the InvalidateTokenManager for injection by reading a Context from contextProvider and
 * passing it to AppModule.provideInvalidateTokenManager. The static provideContextService lets a
 * caller that already has both the module and a Context skip the provider.
 */
package app.di;

import android.content.Context;
import app.network.InvalidateTokenManager;
import inject.provider.Provider2;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ContextServiceProvider implements Factory<InvalidateTokenManager> {
  private final AppModule module;

  private final Provider2<Context> contextProvider;

  public ContextServiceProvider(AppModule module, Provider2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceProvider create(AppModule module,
      Provider2<Context> contextProvider) {
    return new ContextServiceProvider(module, contextProvider);
  }

  public static InvalidateTokenManager provideContextService(AppModule instance, Context context) {
    return Preconditions.checkProvided(instance.provideInvalidateTokenManager(context));
  }

  /**
   * A Context is read from contextProvider on each call and nothing is kept here, so repeated
   * calls each reach the module method again.
   */
  @Override
  public InvalidateTokenManager get() {
    return provideContextService(module, contextProvider.get());
  }
}
