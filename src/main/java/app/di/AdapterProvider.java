package app.di;

import dk.privifen.mobile.ui.BaseGobikeActivity;
import hv.a_2;
import dalsatro.ui.CirculateViewModel;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies CirculateViewModel from ServiceModule, built from the activity and the shared
 * ViewModelFactory. It has the same shape as the other ServiceModule providers in this package.
 */
public final class AdapterProvider implements e_2<CirculateViewModel> {
  private final ServiceModule module;
  private final a_2<BaseGobikeActivity> viewFactory;
  private final a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public AdapterProvider(ServiceModule module, a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static AdapterProvider create(ServiceModule module,
      a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new AdapterProvider(module, viewFactory, presenterFactory);
  }

  public static CirculateViewModel provideAdapter(ServiceModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return h_2.d(module.provideCirculateViewModel(viewFactory, presenterFactory));
  }

  @Override
  public CirculateViewModel get() {
    // get() is called on both inputs on every call. This class holds no view model itself.
    return provideAdapter(module, viewFactory.get(), presenterFactory.get());
  }
}
