/*
 * Supplies a RecapCouponCodeViewModel by resolving a BaseActivity and a ViewModelFactory from
 * their providers and passing them to ViewModelModule.provideRecapCouponCodeViewModel. The
 * constructor and create() store the module and the providers without touching them. get()
 * resolves both on every call and routes through the static provideProfile, so nothing is cached
 * here.
 */
package app.di;

import app.coupon.RecapCouponCodeViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProfileFactory implements Factory<RecapCouponCodeViewModel> {
    private final ViewModelModule module;
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ViewModelFactoryProvider.ViewModelFactory> dependencyProvider;

    /**
     * No argument is checked for null; a null module or provider only fails when get()
     * dereferences it.
     */
    public ProfileFactory(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static ProfileFactory create(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        return new ProfileFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    public static RecapCouponCodeViewModel provideProfile(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
        return Preconditions.checkProvided(viewModelModule.provideRecapCouponCodeViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public RecapCouponCodeViewModel get() {
        return provideProfile(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
