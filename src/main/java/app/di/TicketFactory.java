package app.di;

import app.scanner.ScannerViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * The type this supplies is ScannerViewModel, made by ViewModelModule.provideScannerViewModel from
 * the activity and the view-model factory.
 */
public final class TicketFactory implements e_2<ScannerViewModel> {
    private final ViewModelModule module;
    private final a_2<BaseActivity> viewProvider;
    private final a_2<ViewModels.ViewModelFactory> dependencyProvider;

    public TicketFactory(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static TicketFactory create(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        return new TicketFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static form for callers that already hold both arguments. get() goes through the same
     * method, so the two paths cannot drift apart.
     */
    public static ScannerViewModel provideTicket(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModels.ViewModelFactory viewModelFactory) {
        return h_2.d(viewModelModule.provideScannerViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public ScannerViewModel get() {
        // Both suppliers are read on each call, and nothing is stored here.
        return provideTicket(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
