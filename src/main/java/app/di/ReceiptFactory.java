package app.di;

import app.deleteaccount.DeleteAccountViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * The type this supplies is DeleteAccountViewModel, made by
 * ViewModelModule.provideDeleteAccountViewModel from the activity and the view-model factory.
 */
public final class ReceiptFactory implements e_2<DeleteAccountViewModel> {
    private final ViewModelModule module;
    private final a_2<BaseActivity> viewProvider;
    private final a_2<ViewModels.ViewModelFactory> dependencyProvider;

    public ReceiptFactory(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static ReceiptFactory create(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        return new ReceiptFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static form for callers that already hold both arguments. get() routes through here, so both
     * paths stay identical.
     */
    public static DeleteAccountViewModel provideReceipt(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModels.ViewModelFactory viewModelFactory) {
        return h_2.d(viewModelModule.provideDeleteAccountViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public DeleteAccountViewModel get() {
        // Both suppliers are queried on each call. Nothing is cached.
        return provideReceipt(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
