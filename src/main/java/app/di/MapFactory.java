/*
 * Supplies a DeleteReasonViewModel by passing a BaseActivity and a ViewModelFactory, each read
 * from a provider, to ViewModelModule.provideDeleteReasonViewModel. The providers are only stored
 * at construction. get() resolves both every time it runs and rebuilds through the static
 * provideMap, so the factory itself never holds a view model.
 */
package app.di;

import app.deleteaccount.DeleteReasonViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class MapFactory implements Factory<DeleteReasonViewModel> {
    private final ViewModelModule module;
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ViewModelFactoryProvider.ViewModelFactory> dependencyProvider;

    public MapFactory(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static MapFactory create(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        return new MapFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    public static DeleteReasonViewModel provideMap(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
        return Preconditions.checkProvided(viewModelModule.provideDeleteReasonViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public DeleteReasonViewModel get() {
        // Java evaluates arguments left to right, so the activity provider is queried before the
        // view-model factory provider; if the first throws, the second is never asked.
        return provideMap(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
