/*
 * Supplies TripPresenter through ViewModelModule.provideTripPresenter, passing an activity host
 * and a ViewModelFactory. Both come from providers held since construction. Each get() resolves
 * them once and delegates to the static provideTripStorage, which makes the module call.
 */
package app.di;

import app.trip.TripPresenter;
import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;

public final class TripStorageFactory implements Factory<TripPresenter> {
  private final ViewModelModule module;

  private final Provider<BaseGobikeActivity> hostProvider;

  /**
   * This provider yields the ViewModelFactory given to the module after the host.
   */
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider;

  public TripStorageFactory(ViewModelModule module, Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.authProvider = authProvider;
  }

  @Override
  public TripPresenter get() {
    return provideTripStorage(module, hostProvider.get(), authProvider.get());
  }

  public static TripStorageFactory create(ViewModelModule module,
      Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    return new TripStorageFactory(module, hostProvider, authProvider);
  }

  public static TripPresenter provideTripStorage(ViewModelModule instance, BaseGobikeActivity host,
      ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
    // The presenter returned by the module passes through checkNotNullFromProvides before the
    // caller receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideTripPresenter(host, viewModelFactory));
  }
}
