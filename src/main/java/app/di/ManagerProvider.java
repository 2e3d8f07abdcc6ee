/*
 * Creates a CameraViewModel on each get() from the resolved activity and factory, via the module;
 * provideManager is the same step for values resolved elsewhere.
 */
package app.di;

import app.camera.CameraViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Supplies CameraViewModel from ViewModelModule.provideCameraViewModel, using the activity and the
 * shared ViewModelFactory.
 */
public final class ManagerProvider implements Factory<CameraViewModel> {
  private final ViewModelModule module;
  /**
   * Asked on every call; no activity reference is held between get() calls.
   */
  private final Provider<BaseGobikeActivity> viewFactory;
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public ManagerProvider(ViewModelModule module, Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static ManagerProvider create(ViewModelModule module,
      Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new ManagerProvider(module, viewFactory, presenterFactory);
  }

  /**
   * Needs no instance; the module's return value passes through Preconditions.checkProvided, and
   * whatever that returns is the result.
   */
  public static CameraViewModel provideManager(ViewModelModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return Preconditions.checkProvided(module.provideCameraViewModel(viewFactory, presenterFactory));
  }

  @Override
  public CameraViewModel get() {
    // The two providers are resolved left to right, activity before factory, before the module is
    // called.
    return provideManager(module, viewFactory.get(), presenterFactory.get());
  }
}
