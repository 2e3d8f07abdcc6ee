package app.di;

import app.coupon.RecapCouponCodeViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * The type this supplies is RecapCouponCodeViewModel, made by
 * ViewModelModule.provideRecapCouponCodeViewModel from the activity and the view-model factory.
 */
public final class ProfileFactory implements e_2<RecapCouponCodeViewModel> {
    private final ViewModelModule module;
    private final a_2<BaseActivity> viewProvider;
    private final a_2<ViewModels.ViewModelFactory> dependencyProvider;

    public ProfileFactory(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static ProfileFactory create(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        return new ProfileFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static form for callers that already hold both arguments. get() routes through here, so both
     * paths stay identical.
     */
    public static RecapCouponCodeViewModel provideProfile(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModels.ViewModelFactory viewModelFactory) {
        return h_2.d(viewModelModule.provideRecapCouponCodeViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public RecapCouponCodeViewModel get() {
        // Both suppliers are queried on each call. No instance is kept.
        return provideProfile(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
