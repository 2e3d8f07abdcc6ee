/*
 * Dagger factory that yields an NfcCardDetailsViewModel by passing the current BaseActivity and
 * ViewModelFactory to ViewModelModule.provideNfcCardDetailsViewModel. The static create just wraps
 * the constructor. The static provide takes both values directly instead of through providers.
 * Both paths reject a null module result with a NullPointerException.
 */
package app.di;

import dk.privifen.mobile.ui.BaseActivity;
import dalsatro.ui.NfcCardDetailsViewModel;

public final class NfcCardViewModelProvider implements dagger.internal.Factory<NfcCardDetailsViewModel> {
  private final ViewModelModule module;

  private final javax.inject.Provider<BaseActivity> activityProvider;

  private final javax.inject.Provider<ViewModelFactoryProvider.ViewModelFactory> factoryProvider;

  public NfcCardViewModelProvider(
      ViewModelModule module,
      javax.inject.Provider<BaseActivity> activityProvider,
      javax.inject.Provider<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Each call reads the activity provider before the factory provider and calls the module again,
   * so two calls do not return a shared object unless the module itself supplies one.
   */
  @Override
  public NfcCardDetailsViewModel get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideNfcCardDetailsViewModel(activityProvider.get(), factoryProvider.get()));
  }

  public static NfcCardViewModelProvider create(
      ViewModelModule module,
      javax.inject.Provider<BaseActivity> activityProvider,
      javax.inject.Provider<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    return new NfcCardViewModelProvider(module, activityProvider, factoryProvider);
  }

  public static NfcCardDetailsViewModel provide(ViewModelModule instance, BaseActivity activity, ViewModelFactoryProvider.ViewModelFactory factory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNfcCardDetailsViewModel(activity, factory));
  }
}
