/*
 * Supplies GeoFenceViewModel through ViewModelModule.provideGeoFenceViewModel, using a
 * BaseGobikeActivity host and a ViewModelFactory. The constructor and create keep the module plus
 * two providers. get() pulls one host and one factory on each call and forwards them to the static
 * provideHostNavigation.
 */
package app.di;

import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import geofence.GeoFenceViewModel;
import javax.inject.Provider;

public final class HostNavigationFactory implements Factory<GeoFenceViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseGobikeActivity> hostProvider;

  /**
   * This provider yields the ViewModelFactory that is handed to the module method as its second
   * argument.
   */
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider;

  public HostNavigationFactory(ViewModelModule module,
      Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.authProvider = authProvider;
  }

  @Override
  public GeoFenceViewModel get() {
    // The host is read before the factory, matching the module method's parameter order.
    return provideHostNavigation(module, hostProvider.get(), authProvider.get());
  }

  public static HostNavigationFactory create(ViewModelModule module,
      Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    return new HostNavigationFactory(module, hostProvider, authProvider);
  }

  public static GeoFenceViewModel provideHostNavigation(ViewModelModule instance,
      BaseGobikeActivity host, ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGeoFenceViewModel(host, viewModelFactory));
  }
}
