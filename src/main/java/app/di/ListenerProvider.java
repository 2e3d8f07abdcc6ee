/*
 * Produces an IssuePhotoPicker by resolving the activity and factory providers and passing them to
 * the module; provideListener performs that step for values already in hand.
 */
package app.di;

import app.coupon.IssuePhotoPicker;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Supplies IssuePhotoPicker from ViewModelModule.provideIssuePhotoPicker, taking the same activity
 * and ViewModelFactory inputs as the other view-level providers.
 */
public final class ListenerProvider implements Factory<IssuePhotoPicker> {
  private final ViewModelModule module;
  private final Provider<BaseGobikeActivity> viewFactory;
  /**
   * Resolved on every get() along with viewFactory; the pair is not kept between calls.
   */
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public ListenerProvider(ViewModelModule module, Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static ListenerProvider create(ViewModelModule module,
      Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new ListenerProvider(module, viewFactory, presenterFactory);
  }

  /**
   * Static and stateless, so it can be used without a ListenerProvider instance; the module result
   * goes through Preconditions.checkProvided before it is returned.
   */
  public static IssuePhotoPicker provideListener(ViewModelModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return Preconditions.checkProvided(module.provideIssuePhotoPicker(viewFactory, presenterFactory));
  }

  @Override
  public IssuePhotoPicker get() {
    // Activity first, then factory, matching the parameter order of provideIssuePhotoPicker.
    return provideListener(module, viewFactory.get(), presenterFactory.get());
  }
}
