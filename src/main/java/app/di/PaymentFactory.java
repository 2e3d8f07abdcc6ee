package app.di;

import dk.privifen.mobile.feature.payment.PaymentViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies a PaymentViewModel made by ViewModelModule.providePaymentViewModel from the activity
 * and the view-model factory.
 */
public final class PaymentFactory implements e_2<PaymentViewModel> {
    private final ViewModelModule module;
    private final a_2<BaseActivity> viewProvider;
    private final a_2<ViewModels.ViewModelFactory> dependencyProvider;

    public PaymentFactory(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static PaymentFactory create(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        return new PaymentFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static form for callers that already hold both arguments. get() uses it too, so the two
     * paths build alike.
     */
    public static PaymentViewModel providePayment(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModels.ViewModelFactory viewModelFactory) {
        return h_2.d(viewModelModule.providePaymentViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public PaymentViewModel get() {
        // Both suppliers are read on every call, and no instance is stored.
        return providePayment(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
