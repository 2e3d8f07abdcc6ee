/*
 * Supplies AboutViewModel objects by passing an activity and a ViewModelFactory, each taken from
 * its own provider, to ViewModelModule.provideEncoderViewModel. The constructor only stores the
 * module and the two providers, and nothing is resolved until get() runs. The static create and
 * provideEncoderViewModel methods let callers build the factory or get a value without holding an
 * instance, and get() chains through the static one.
 */
package app.di;

import app.about.AboutViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import inject.provider.Provider2;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ActivityViewModelProvider implements Factory<AboutViewModel> {
  private final ViewModelModule module;

  private final Provider2<BaseGobikeActivity> activityProvider;

  private final Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider;

  public ActivityViewModelProvider(ViewModelModule module,
      Provider2<BaseGobikeActivity> activityProvider,
      Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ActivityViewModelProvider create(ViewModelModule module,
      Provider2<BaseGobikeActivity> activityProvider,
      Provider2<ViewModelFactoryProvider.ViewModelFactory> factoryProvider) {
    return new ActivityViewModelProvider(module, activityProvider, factoryProvider);
  }

  public static AboutViewModel provideEncoderViewModel(ViewModelModule instance,
      BaseGobikeActivity activity,
      ViewModelFactoryProvider.ViewModelFactory factory) {
    return Preconditions.checkProvided(instance.provideEncoderViewModel(activity, factory));
  }

  /**
   * Both providers are queried on every call. The module looks the object up in the activity's
   * ViewModelStore, so two calls with the same activity return the same AboutViewModel, not a new
   * one.
   */
  @Override
  public AboutViewModel get() {
    return provideEncoderViewModel(module, activityProvider.get(), factoryProvider.get());
  }
}
