/*
 * Defers creation of the payment view model: the constructor and create() just keep the module and
 * two providers, and get() resolves both providers and delegates to the static providePayment on
 * every call. No result is retained, so each repeated get() call goes back to the module.
 */
package app.di;

import dk.privifen.mobile.feature.payment.PaymentViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Supplies a PaymentViewModel made by ViewModelModule.providePaymentAmountViewModel from the activity
 * and the view-model factory.
 */
public final class PaymentFactory implements Factory<PaymentViewModel> {
    private final ViewModelModule module;
    /**
     * Queried once per get(), before dependencyProvider. A null provider passed to the constructor
     * is not detected until then.
     */
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ViewModelFactoryProvider.ViewModelFactory> dependencyProvider;

    public PaymentFactory(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static PaymentFactory create(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        return new PaymentFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static so a caller that already holds the activity and the factory can build the view model
     * without a factory instance.
     */
    public static PaymentViewModel providePayment(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
        return Preconditions.checkProvided(viewModelModule.providePaymentAmountViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public PaymentViewModel get() {
        return providePayment(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
