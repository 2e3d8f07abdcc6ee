package app.di;

import android.content.Context;
import app.network.ConnectivityStateManager;
import dk.privifen.mobile.ui.IntentNavigator;

/**
 * Builds the ConnectivityStateManager from AppModule, using a Context and an IntentNavigator.
 */
public final class ServiceProvider implements uq.e_2<ConnectivityStateManager> {
  private final AppModule module;

  private final hv.a_2<Context> contextProvider;

  private final hv.a_2<IntentNavigator> uiProvider;

  public ServiceProvider(
      AppModule module,
      hv.a_2<Context> contextProvider,
      hv.a_2<IntentNavigator> uiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.uiProvider = uiProvider;
  }

  @Override
  public ConnectivityStateManager get() {
    // The context is resolved before the navigator, and both are read anew on each get(). Nothing
    // is stored between calls.
    return uq.h_2.d(
        module.provideConnectivityStateManager(contextProvider.get(), uiProvider.get()));
  }

  public static ServiceProvider create(
      AppModule module,
      hv.a_2<Context> contextProvider,
      hv.a_2<IntentNavigator> uiProvider) {
    return new ServiceProvider(module, contextProvider, uiProvider);
  }

  /**
   * Takes an already-resolved context and navigator, for callers that hold instances rather than
   * providers.
   */
  public static ConnectivityStateManager provideService(AppModule instance, Context context, IntentNavigator ui) {
    return uq.h_2.d(instance.provideConnectivityStateManager(context, ui));
  }
}
