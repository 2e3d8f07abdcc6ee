/*
 * Creates an NfcReaderViewModel from the resolved activity and factory by calling the module each
 * time get() runs; provideViewModel performs the same call for values already resolved.
 */
package app.di;

import app.nfc3.NfcReaderViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Supplies NfcReaderViewModel from ViewModelModule.provideNfcReaderViewModel, using the activity and
 * the shared ViewModelFactory.
 */
public final class ViewModelProvider implements Factory<NfcReaderViewModel> {
  private final ViewModelModule module;
  private final Provider<BaseGobikeActivity> viewFactory;
  /**
   * Asked anew on every get(), together with viewFactory; nothing resolved is kept.
   */
  private final Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public ViewModelProvider(ViewModelModule module, Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static ViewModelProvider create(ViewModelModule module,
      Provider<BaseGobikeActivity> viewFactory,
      Provider<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new ViewModelProvider(module, viewFactory, presenterFactory);
  }

  /**
   * Usable without an instance; the value the module returns goes through
   * Preconditions.checkProvided before callers get it.
   */
  public static NfcReaderViewModel provideViewModel(ViewModelModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return Preconditions.checkProvided(module.provideNfcReaderViewModel(viewFactory, presenterFactory));
  }

  @Override
  public NfcReaderViewModel get() {
    // Activity first, then factory, in the parameter order of provideNfcReaderViewModel.
    return provideViewModel(module, viewFactory.get(), presenterFactory.get());
  }
}
