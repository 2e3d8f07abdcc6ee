package app.di;

import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;
import app.onboarding.GeofenceViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;

/**
 * Supplies the GeofenceViewModel from module.provideGeofenceViewModel, which takes the owning
 * BaseGobikeActivity and the ViewModelFactory.
 */
public final class ScreenPresenterFactory implements e_2<GeofenceViewModel> {
    private final ViewModelModule module;
    private final a_2<BaseGobikeActivity> owner;
    private final a_2<ViewModelFactoryProvider.ViewModelFactory> factory;

    public ScreenPresenterFactory(ViewModelModule module, a_2<BaseGobikeActivity> owner,
            a_2<ViewModelFactoryProvider.ViewModelFactory> factory) {
        this.module = module;
        this.owner = owner;
        this.factory = factory;
    }

    public static ScreenPresenterFactory create(ViewModelModule module,
            a_2<BaseGobikeActivity> owner,
            a_2<ViewModelFactoryProvider.ViewModelFactory> factory) {
        return new ScreenPresenterFactory(module, owner, factory);
    }

    public static GeofenceViewModel provide(ViewModelModule module, BaseGobikeActivity owner,
            ViewModelFactoryProvider.ViewModelFactory factory) {
        return h_2.d(module.provideGeofenceViewModel(owner, factory));
    }

    @Override
    public GeofenceViewModel get() {
        // Resolves owner, then factory, on every call and asks the module again. This class keeps
        // no instance.
        return provide(module, owner.get(), factory.get());
    }
}
