package app.di;

import app.nfc3.NfcReaderViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies NfcReaderViewModel from ServiceModule.provideNfcReaderViewModel, using the activity and
 * the shared ViewModelFactory.
 */
public final class ViewModelProvider implements e_2<NfcReaderViewModel> {
  private final ServiceModule module;
  private final a_2<BaseGobikeActivity> viewFactory;
  private final a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory;

  public ViewModelProvider(ServiceModule module, a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    this.module = module;
    this.viewFactory = viewFactory;
    this.presenterFactory = presenterFactory;
  }

  public static ViewModelProvider create(ServiceModule module,
      a_2<BaseGobikeActivity> viewFactory,
      a_2<ViewModelFactoryProvider.ViewModelFactory> presenterFactory) {
    return new ViewModelProvider(module, viewFactory, presenterFactory);
  }

  public static NfcReaderViewModel provideViewModel(ServiceModule module, BaseGobikeActivity viewFactory,
      ViewModelFactoryProvider.ViewModelFactory presenterFactory) {
    return h_2.d(module.provideNfcReaderViewModel(viewFactory, presenterFactory));
  }

  @Override
  public NfcReaderViewModel get() {
    // Both inputs are fetched on every call, activity first. No view model is held here.
    return provideViewModel(module, viewFactory.get(), presenterFactory.get());
  }
}
