/*
 * Supplies TripsListViewModel by forwarding an activity host and a ViewModelFactory to
 * ViewModelModule.provideTripsListViewModel. Both inputs come from providers kept since
 * construction. get() resolves them on each call and delegates to the static providePreference,
 * which holds the actual module call.
 */
package app.di;

import app.tripsummary.TripsListViewModel;
import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;

public final class PreferenceFactory implements Factory<TripsListViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseGobikeActivity> hostProvider;

  /**
   * This provider yields the ViewModelFactory, which reaches the module as its second argument,
   * after the host.
   */
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider;

  public PreferenceFactory(ViewModelModule module, Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.authProvider = authProvider;
  }

  @Override
  public TripsListViewModel get() {
    return providePreference(module, hostProvider.get(), authProvider.get());
  }

  public static PreferenceFactory create(ViewModelModule module,
      Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    return new PreferenceFactory(module, hostProvider, authProvider);
  }

  public static TripsListViewModel providePreference(ViewModelModule instance, BaseGobikeActivity host,
      ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
    // The module's result passes through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(
        instance.provideTripsListViewModel(host, viewModelFactory));
  }
}
