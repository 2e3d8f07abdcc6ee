/*
 * Dagger factory that builds a TripViewModel by handing the current BaseActivity and
 * ViewModelFactory to ViewModelModule.provideTripViewModel. The static create only wraps the
 * constructor. The static provide skips the providers for callers that already hold both values.
 * Both paths throw NullPointerException on a null module result.
 */
package app.di;

import app.ride.TripViewModel;
import dk.privifen.mobile.ui.BaseActivity;

public final class DockViewModelProvider implements dagger.internal.Factory<TripViewModel> {
  private final ViewModelModule module;

  private final javax.inject.Provider<BaseActivity> activityProvider;

  private final javax.inject.Provider<ViewModelFactoryProvider.ViewModelFactory> factoryProvider;

  public DockViewModelProvider(
      ViewModelModule module,
      javax.inject.Provider<BaseActivity> activityProvider,
      javax.inject.Provider<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Nothing is cached here: each call resolves both providers again and asks the module for a
   * fresh result, so any sharing of one instance must come from outside this class.
   */
  @Override
  public TripViewModel get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideTripViewModel(activityProvider.get(), factoryProvider.get()));
  }

  public static DockViewModelProvider create(
      ViewModelModule module,
      javax.inject.Provider<BaseActivity> activityProvider,
      javax.inject.Provider<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    return new DockViewModelProvider(module, activityProvider, factoryProvider);
  }

  public static TripViewModel provide(ViewModelModule instance, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory factory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTripViewModel(activity, factory));
  }
}
