/*
 * Builds a CirculateViewModel on demand by resolving two providers and passing their values, with
 * the module, to one module method. get() is the instance path, and provideAdapter is the static
 * path for callers that already hold resolved values.
 */
package app.di;

import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;
import dalsatro.ui.CirculateViewModel;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Supplies CirculateViewModel from ViewModelModule, built from the activity and the shared
 * ViewModelFactory. It has the same shape as the other ViewModelModule providers in this package.
 */
public final class AdapterProvider implements Factory<CirculateViewModel> {
  private final ViewModelModule module;
  /**
   * Resolved on every get(); nothing here caches the activity it returns.
   */
  private final Provider<BaseGobikeActivity> viewFactory;
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public AdapterProvider(ViewModelModule module, Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static AdapterProvider create(ViewModelModule module,
      Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new AdapterProvider(module, viewFactory, presenterFactory);
  }

  /**
   * Static, so construction can run without a factory instance; the module call's result goes
   * through Preconditions.checkProvided, and that value is returned.
   */
  public static CirculateViewModel provideAdapter(ViewModelModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return Preconditions.checkProvided(module.provideCirculateViewModel(viewFactory, presenterFactory));
  }

  @Override
  public CirculateViewModel get() {
    return provideAdapter(module, viewFactory.get(), presenterFactory.get());
  }
}
