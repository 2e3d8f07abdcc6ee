package app.di;

import app.email.EmailViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies EmailViewModel from ServiceModule.provideEmailViewModel, using the activity and the
 * shared ViewModelFactory.
 */
public final class PresenterProvider implements e_2<EmailViewModel> {
  private final ServiceModule module;
  private final a_2<BaseGobikeActivity> viewFactory;
  private final a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public PresenterProvider(ServiceModule module, a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static PresenterProvider create(ServiceModule module,
      a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new PresenterProvider(module, viewFactory, presenterFactory);
  }

  public static EmailViewModel providePresenter(ServiceModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return h_2.d(module.provideEmailViewModel(viewFactory, presenterFactory));
  }

  @Override
  public EmailViewModel get() {
    // get() is called on both inputs each time. This class keeps no EmailViewModel.
    return providePresenter(module, viewFactory.get(), presenterFactory.get());
  }
}
