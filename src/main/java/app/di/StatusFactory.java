package app.di;

import app.coupon.CouponSubmitViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * The type this supplies is CouponSubmitViewModel, made by
 * ViewModelModule.provideCouponSubmitViewModel from the activity and the view-model factory.
 */
public final class StatusFactory implements e_2<CouponSubmitViewModel> {
    private final ViewModelModule module;
    private final a_2<BaseActivity> viewProvider;
    private final a_2<ViewModels.ViewModelFactory> dependencyProvider;

    public StatusFactory(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static StatusFactory create(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        return new StatusFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static form for callers that already hold both arguments. get() uses it as well, so the two
     * paths build alike.
     */
    public static CouponSubmitViewModel provideStatus(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModels.ViewModelFactory viewModelFactory) {
        return h_2.d(viewModelModule.provideCouponSubmitViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public CouponSubmitViewModel get() {
        // Both suppliers are queried on each call. Nothing is cached.
        return provideStatus(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
