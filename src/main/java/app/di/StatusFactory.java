/*
 * Supplies a CouponSubmitViewModel by passing a BaseActivity and a ViewModelFactory, each taken
 * from a provider, to ViewModelModule.provideCouponSubmitViewModel. Construction only records the
 * module and the providers. get() resolves both anew on each call and delegates to the static
 * provideStatus, so no view model is held here.
 */
package app.di;

import app.coupon.CouponSubmitViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class StatusFactory implements Factory<CouponSubmitViewModel> {
    private final ViewModelModule module;
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ViewModelFactoryProvider.ViewModelFactory> dependencyProvider;

    /**
     * Arguments are stored as given, without null checks; a null one only surfaces when get()
     * runs.
     */
    public StatusFactory(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static StatusFactory create(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        return new StatusFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static so the view model can be built from values the caller already holds.
     */
    public static CouponSubmitViewModel provideStatus(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
        return Preconditions.checkProvided(viewModelModule.provideCouponSubmitViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public CouponSubmitViewModel get() {
        return provideStatus(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
