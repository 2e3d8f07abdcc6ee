package app.di;

import app.coupon.IssuePhotoPicker;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies IssuePhotoPicker from ServiceModule.provideIssuePhotoPicker, taking the same activity
 * and ViewModelFactory inputs as the other view-level providers.
 */
public final class ListenerProvider implements e_2<IssuePhotoPicker> {
  private final ServiceModule module;
  private final a_2<BaseGobikeActivity> viewFactory;
  private final a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public ListenerProvider(ServiceModule module, a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static ListenerProvider create(ServiceModule module,
      a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new ListenerProvider(module, viewFactory, presenterFactory);
  }

  public static IssuePhotoPicker provideListener(ServiceModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return h_2.d(module.provideIssuePhotoPicker(viewFactory, presenterFactory));
  }

  @Override
  public IssuePhotoPicker get() {
    // Both inputs are fetched on each call, activity first. Nothing built here is kept by this
    // class.
    return provideListener(module, viewFactory.get(), presenterFactory.get());
  }
}
