/*
 * Dagger factory that produces a ConnectivityStateManager from
 * AppModule.provideConnectivityStateManager, feeding it a Context and an IntentNavigator drawn
 * from their providers. get() rebuilds through the module on every call. The static provideService
 * does the same with values already in hand. Both throw NullPointerException when the module
 * returns null.
 */
package app.di;

import android.content.Context;
import app.network.ConnectivityStateManager;
import dk.privifen.mobile.ui.IntentNavigator;

public final class ServiceProvider implements dagger.internal.Factory<ConnectivityStateManager> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<IntentNavigator> uiProvider;

  public ServiceProvider(
      AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IntentNavigator> uiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.uiProvider = uiProvider;
  }

  /**
   * The context provider is read before the navigator provider, matching the module method's
   * argument order.
   */
  @Override
  public ConnectivityStateManager get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideConnectivityStateManager(contextProvider.get(), uiProvider.get()));
  }

  public static ServiceProvider create(
      AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<IntentNavigator> uiProvider) {
    return new ServiceProvider(module, contextProvider, uiProvider);
  }

  public static ConnectivityStateManager provideService(AppModule instance, Context context, IntentNavigator ui) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConnectivityStateManager(context, ui));
  }
}
