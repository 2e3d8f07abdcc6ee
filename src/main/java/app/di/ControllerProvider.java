/*
 * Creates a WalletViewModel each time get() is called by resolving the activity and factory
 * providers and forwarding them to the module; provideController does the same for resolved
 * values.
 */
package app.di;

import app.profile.WalletViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Supplies WalletViewModel from ViewModelModule.provideWalletViewModel, using the activity and the
 * shared ViewModelFactory.
 */
public final class ControllerProvider implements Factory<WalletViewModel> {
  private final ViewModelModule module;
  /**
   * Both providers are asked on every get(); this class holds no resolved activity or factory
   * between calls.
   */
  private final Provider<BaseGobikeActivity> viewFactory;
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public ControllerProvider(ViewModelModule module, Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static ControllerProvider create(ViewModelModule module,
      Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new ControllerProvider(module, viewFactory, presenterFactory);
  }

  /**
   * The module's result is passed through Preconditions.checkProvided, and that value is what
   * callers receive.
   */
  public static WalletViewModel provideController(ViewModelModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return Preconditions.checkProvided(module.provideWalletViewModel(viewFactory, presenterFactory));
  }

  @Override
  public WalletViewModel get() {
    // Activity first, then factory, matching the module method's parameter order.
    return provideController(module, viewFactory.get(), presenterFactory.get());
  }
}
