/*
 * Supplies a RecommendedCouponViewModel by handing a BaseActivity and a ViewModelFactory, each
 * obtained from its own provider, to ViewModelModule.provideRecommendedCouponViewModel. Only
 * references are captured at construction. get() resolves both providers on each call and rebuilds
 * through the static provideSettings, so the factory never caches a result.
 */
package app.di;

import app.coupon.RecommendedCouponViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class SettingsFactory implements Factory<RecommendedCouponViewModel> {
    private final ViewModelModule module;
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ViewModelFactoryProvider.ViewModelFactory> dependencyProvider;

    public SettingsFactory(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static SettingsFactory create(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        return new SettingsFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    public static RecommendedCouponViewModel provideSettings(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
        return Preconditions.checkProvided(viewModelModule.provideRecommendedCouponViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public RecommendedCouponViewModel get() {
        // Java evaluates arguments left to right, so the activity provider runs first and the
        // view-model factory provider second. A throw from the first skips both the second
        // provider and the module call.
        return provideSettings(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
