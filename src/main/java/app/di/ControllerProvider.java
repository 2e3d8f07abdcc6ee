package app.di;

import app.profile.WalletViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies WalletViewModel from ServiceModule.provideWalletViewModel, using the activity and the
 * shared ViewModelFactory.
 */
public final class ControllerProvider implements e_2<WalletViewModel> {
  private final ServiceModule module;
  private final a_2<BaseGobikeActivity> viewFactory;
  private final a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public ControllerProvider(ServiceModule module, a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static ControllerProvider create(ServiceModule module,
      a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new ControllerProvider(module, viewFactory, presenterFactory);
  }

  public static WalletViewModel provideController(ServiceModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return h_2.d(module.provideWalletViewModel(viewFactory, presenterFactory));
  }

  @Override
  public WalletViewModel get() {
    // Inputs are fetched on each call, activity first. This class stores no WalletViewModel
    // between calls.
    return provideController(module, viewFactory.get(), presenterFactory.get());
  }
}
