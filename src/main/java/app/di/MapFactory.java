package app.di;

import app.deleteaccount.DeleteReasonViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * The type this supplies is DeleteReasonViewModel, made by
 * ViewModelModule.provideDeleteReasonViewModel from the activity and the view-model factory.
 */
public final class MapFactory implements e_2<DeleteReasonViewModel> {
    private final ViewModelModule module;
    private final a_2<BaseActivity> viewProvider;
    private final a_2<ViewModels.ViewModelFactory> dependencyProvider;

    public MapFactory(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static MapFactory create(ViewModelModule viewModelModule, a_2<BaseActivity> activityProvider,
            a_2<ViewModels.ViewModelFactory> viewModelFactoryProvider) {
        return new MapFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static form for callers that already hold both arguments. get() uses it too, so the two
     * paths cannot differ.
     */
    public static DeleteReasonViewModel provideMap(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModels.ViewModelFactory viewModelFactory) {
        return h_2.d(viewModelModule.provideDeleteReasonViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public DeleteReasonViewModel get() {
        // Both suppliers are read on each call, and nothing is cached.
        return provideMap(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
