package app.di;

import app.camera.CameraViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies CameraViewModel from ServiceModule.provideCameraViewModel, using the activity and the
 * shared ViewModelFactory.
 */
public final class ManagerProvider implements e_2<CameraViewModel> {
  private final ServiceModule module;
  private final a_2<BaseGobikeActivity> viewFactory;
  private final a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public ManagerProvider(ServiceModule module, a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static ManagerProvider create(ServiceModule module,
      a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new ManagerProvider(module, viewFactory, presenterFactory);
  }

  public static CameraViewModel provideManager(ServiceModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return h_2.d(module.provideCameraViewModel(viewFactory, presenterFactory));
  }

  @Override
  public CameraViewModel get() {
    // get() runs on both inputs every time. The module method is called again on each request.
    return provideManager(module, viewFactory.get(), presenterFactory.get());
  }
}
