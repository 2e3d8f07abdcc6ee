/*
 * Supplies an EmailViewModel by resolving the activity and factory providers and passing both to
 * the module on each get(); providePresenter covers callers that already hold the two values.
 */
package app.di;

import email.EmailViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Supplies EmailViewModel from ViewModelModule.provideEmailViewModel, using the activity and the
 * shared ViewModelFactory.
 */
public final class PresenterProvider implements Factory<EmailViewModel> {
  private final ViewModelModule module;
  private final Provider<BaseGobikeActivity> viewFactory;
  /**
   * Resolved freshly on every get(), like viewFactory; neither value is stored after use.
   */
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public PresenterProvider(ViewModelModule module, Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static PresenterProvider create(ViewModelModule module,
      Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new PresenterProvider(module, viewFactory, presenterFactory);
  }

  /**
   * Static, so usable without an instance; the value from provideEmailViewModel goes through
   * Preconditions.checkProvided before it is returned.
   */
  public static EmailViewModel providePresenter(ViewModelModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return Preconditions.checkProvided(module.provideEmailViewModel(viewFactory, presenterFactory));
  }

  @Override
  public EmailViewModel get() {
    // Argument order follows provideEmailViewModel: activity, then factory.
    return providePresenter(module, viewFactory.get(), presenterFactory.get());
  }
}
