/*
 * Supplies a ScannerViewModel by handing a BaseActivity and a ViewModelFactory, each read from a
 * provider, to ViewModelModule.provideScannerViewModel. The constructor and create() keep
 * references only. Every get() resolves both providers and goes through the static provideTicket,
 * so each call reaches the module again.
 */
package app.di;

import app.scanner.ScannerViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class TicketFactory implements Factory<ScannerViewModel> {
    private final ViewModelModule module;
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ViewModelFactoryProvider.ViewModelFactory> dependencyProvider;

    public TicketFactory(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static TicketFactory create(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        return new TicketFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    public static ScannerViewModel provideTicket(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
        return Preconditions.checkProvided(viewModelModule.provideScannerViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public ScannerViewModel get() {
        // The activity is resolved before the view-model factory because Java evaluates arguments
        // left to right; if resolving the activity throws, the other provider is not asked.
        return provideTicket(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
