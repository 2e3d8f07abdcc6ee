/*
 * Creates a PhoneNumberValidationViewModel via the view-model module, supplying the current
 * BaseActivity and a ViewModelFactory from injected providers. Construction only stores the three
 * references. The work happens in get, which resolves both providers and routes through the static
 * provide method, so direct callers and provider-based callers share one path.
 */
package app.di;

import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;

public final class PhoneNumberValidationFactory implements Factory<PhoneNumberValidationViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseActivity> uiProvider;

  private final Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider;

  public PhoneNumberValidationFactory(ViewModelModule module,
      Provider<BaseActivity> uiProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider) {
    this.module = module;
    this.uiProvider = uiProvider;
    this.argsProvider = argsProvider;
  }

  public static PhoneNumberValidationFactory create(ViewModelModule module,
      Provider<BaseActivity> uiProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider) {
    return new PhoneNumberValidationFactory(module, uiProvider, argsProvider);
  }

  public static PhoneNumberValidationViewModel providePhoneNumberValidationViewModel(
      ViewModelModule module, BaseActivity ui, ViewModelFactoryProvider.ViewModelFactory args) {
    // checkNotNullFromProvides turns a null result from the module into a failure at this point.
    return Preconditions.checkNotNullFromProvides(module.providePhoneNumberValidationViewModel(ui, args));
  }

  @Override
  public PhoneNumberValidationViewModel get() {
    // Each get resolves fresh values from both providers before calling the module.
    return providePhoneNumberValidationViewModel(module, uiProvider.get(), argsProvider.get());
  }
}
