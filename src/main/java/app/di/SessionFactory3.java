/*
 * Hands out BrineVioViewModel instances by resolving a BaseGobikeActivity host and a
 * ViewModelFactory from stored providers on each get(). They are passed to the static
 * provideSession, which calls ViewModelModule.provideBrineVioViewModel. The create method is
 * equivalent to the constructor.
 */
package app.di;

import app.brinevio.BrineVioViewModel;
import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;

/**
 * Builds BrineVioViewModel through ViewModelModule. The field named authProvider supplies the
 * ViewModelFactory.
 */
public final class SessionFactory3 implements Factory<BrineVioViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseGobikeActivity> hostProvider;

  private final Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider;

  public SessionFactory3(ViewModelModule module, Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.authProvider = authProvider;
  }

  @Override
  public BrineVioViewModel get() {
    // Both providers are queried on each call and in host-then-factory order; nothing is cached in
    // the factory.
    return provideSession(module, hostProvider.get(), authProvider.get());
  }

  public static SessionFactory3 create(ViewModelModule module,
      Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    return new SessionFactory3(module, hostProvider, authProvider);
  }

  public static BrineVioViewModel provideSession(ViewModelModule instance,
      BaseGobikeActivity host, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
    // The module's return value passes through checkNotNullFromProvides before it reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideBrineVioViewModel(host, viewModelFactory));
  }
}
