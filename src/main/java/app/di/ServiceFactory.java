/*
 * Supplies WebViewModel by calling ViewModelModule.provideWebViewModel with an activity host and a
 * ViewModelFactory. The module and both providers are held from construction. Each get() resolves
 * the two providers and delegates to the static provideService.
 */
package app.di;

import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;
import app.web.WebViewModel;

public final class ServiceFactory implements Factory<WebViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseGobikeActivity> hostProvider;

  /**
   * This provider yields the ViewModelFactory that becomes the module's second argument.
   */
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider;

  public ServiceFactory(ViewModelModule module, Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.authProvider = authProvider;
  }

  @Override
  public WebViewModel get() {
    return provideService(module, hostProvider.get(), authProvider.get());
  }

  public static ServiceFactory create(ViewModelModule module,
      Provider<BaseGobikeActivity> hostProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> authProvider) {
    return new ServiceFactory(module, hostProvider, authProvider);
  }

  public static WebViewModel provideService(ViewModelModule instance, BaseGobikeActivity host,
      ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideWebViewModel(host, viewModelFactory));
  }
}
