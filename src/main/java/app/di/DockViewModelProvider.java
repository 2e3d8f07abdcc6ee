package app.di;

import app.ride.TripViewModel;
import dk.privifen.mobile.ui.BaseActivity;

/**
 * Supplies TripViewModel, which is the type this provider returns despite its name, through
 * ViewModelModule.
 */
public final class DockViewModelProvider implements uq.e_2<TripViewModel> {
  private final ViewModelModule module;

  private final hv.a_2<BaseActivity> activityProvider;

  private final hv.a_2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider;

  public DockViewModelProvider(
      ViewModelModule module,
      hv.a_2<BaseActivity> activityProvider,
      hv.a_2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public TripViewModel get() {
    // The activity and factory are fetched again on each call, activity first, and nothing is kept
    // between calls.
    return uq.h_2.d(
        module.provideTripViewModel(activityProvider.get(), factoryProvider.get()));
  }

  public static DockViewModelProvider create(
      ViewModelModule module,
      hv.a_2<BaseActivity> activityProvider,
      hv.a_2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    return new DockViewModelProvider(module, activityProvider, factoryProvider);
  }

  /**
   * Skips the providers and takes the activity and factory directly. Otherwise it matches get().
   */
  public static TripViewModel provide(ViewModelModule instance, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory factory) {
    return uq.h_2.d(instance.provideTripViewModel(activity, factory));
  }
}
