/*
 * Supplies LoginViewModelImpl by calling ViewModelModule.provideLoginViewModel with an activity
 * host and a ViewModelFactory. Both come from providers stored at construction. Each get()
 * resolves them once and delegates to the static provideLogin, which also serves callers that
 * already hold the two values.
 */
package app.di;

import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.feature.login.LoginViewModelImpl;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;

public final class LoginFactory implements Factory<LoginViewModelImpl> {
  private final ViewModelModule module;

  private final Provider<BaseGobikeActivity> hostProvider;

  /**
   * The factory this yields is passed on unchanged as the module's viewModelFactory argument.
   */
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider;

  public LoginFactory(ViewModelModule module, Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.authProvider = authProvider;
  }

  @Override
  public LoginViewModelImpl get() {
    return provideLogin(module, hostProvider.get(), authProvider.get());
  }

  public static LoginFactory create(ViewModelModule module,
      Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    return new LoginFactory(module, hostProvider, authProvider);
  }

  public static LoginViewModelImpl provideLogin(ViewModelModule instance, BaseGobikeActivity host,
      ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
    // The module's result is checked by checkNotNullFromProvides before the caller receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginViewModel(host, viewModelFactory));
  }
}
