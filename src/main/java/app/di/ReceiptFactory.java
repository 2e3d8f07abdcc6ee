/*
 * Supplies a DeleteAccountViewModel built by ViewModelModule.provideDeleteAccountViewModel from a
 * BaseActivity and a ViewModelFactory. Both come from providers that are stored at construction
 * and read only inside get(), once each per call. The static provideReceipt then makes the module
 * call, and no instance is kept between calls.
 */
package app.di;

import app.deleteaccount.DeleteAccountViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ReceiptFactory implements Factory<DeleteAccountViewModel> {
    private final ViewModelModule module;
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ViewModelFactoryProvider.ViewModelFactory> dependencyProvider;

    public ReceiptFactory(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static ReceiptFactory create(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        return new ReceiptFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Callable without a factory instance when the activity and the view-model factory are already
     * at hand. get() delegates here, so both paths share the same module call.
     */
    public static DeleteAccountViewModel provideReceipt(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
        return Preconditions.checkProvided(viewModelModule.provideDeleteAccountViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public DeleteAccountViewModel get() {
        return provideReceipt(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
