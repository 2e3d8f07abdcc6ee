/*
 * Builds a PinCodeLoginViewModel by asking the view-model module, giving it the current
 * BaseActivity and a ViewModelFactory taken from their providers. get reads both providers on each
 * call, so every call yields whatever the module returns for that pair. The static method lets
 * callers pass instances directly.
 */
package app.di;

import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;
import app.login.PinCodeLoginViewModel;

public final class FeatureScreenFactory implements Factory<PinCodeLoginViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseActivity> uiProvider;

  private final Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider;

  public FeatureScreenFactory(ViewModelModule module, Provider<BaseActivity> uiProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider) {
    this.module = module;
    this.uiProvider = uiProvider;
    this.argsProvider = argsProvider;
  }

  public static FeatureScreenFactory create(ViewModelModule module,
      Provider<BaseActivity> uiProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider) {
    return new FeatureScreenFactory(module, uiProvider, argsProvider);
  }

  public static PinCodeLoginViewModel providePinCodeLoginViewModel(ViewModelModule module,
      BaseActivity ui, ViewModelFactoryProvider.ViewModelFactory args) {
    // checkNotNullFromProvides rejects a null from the module's provide method instead of passing
    // it on.
    return Preconditions.checkNotNullFromProvides(module.providePinCodeLoginViewModel(ui, args));
  }

  @Override
  public PinCodeLoginViewModel get() {
    // The activity provider is read before the factory provider, in argument order.
    return providePinCodeLoginViewModel(module, uiProvider.get(), argsProvider.get());
  }
}
