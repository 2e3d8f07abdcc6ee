package app.di;

import app.coupon.RecommendedCouponViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * The type this supplies is RecommendedCouponViewModel, made by
 * ViewModelModule.provideRecommendedCouponViewModel from the activity and the view-model factory.
 */
public final class SettingsFactory implements e_2<RecommendedCouponViewModel> {
    private final ViewModelModule module;
    private final a_2<BaseActivity> viewProvider;
    private final a_2<ViewModels.ViewModelFactory> dependencyProvider;

    public SettingsFactory(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static SettingsFactory create(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        return new SettingsFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static form for callers that already hold both arguments. get() routes through here, so both
     * paths build alike.
     */
    public static RecommendedCouponViewModel provideSettings(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModels.ViewModelFactory viewModelFactory) {
        return h_2.d(viewModelModule.provideRecommendedCouponViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public RecommendedCouponViewModel get() {
        // Both suppliers are queried on every call, and no instance is stored.
        return provideSettings(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
