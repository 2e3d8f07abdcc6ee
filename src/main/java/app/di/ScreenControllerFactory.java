package app.di;

import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;
import app.ride.RideActionViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;

/**
 * Supplies the RideActionViewModel from module.provideRideActionViewModel, which takes the owning
 * BaseGobikeActivity and the ViewModelFactory.
 */
public final class ScreenControllerFactory implements e_2<RideActionViewModel> {
    private final ViewModelModule module;
    private final a_2<BaseGobikeActivity> owner;
    private final a_2<ViewModelFactoryProvider.ViewModelFactory> factory;

    public ScreenControllerFactory(ViewModelModule module, a_2<BaseGobikeActivity> owner,
            a_2<ViewModelFactoryProvider.ViewModelFactory> factory) {
        this.module = module;
        this.owner = owner;
        this.factory = factory;
    }

    public static ScreenControllerFactory create(ViewModelModule module,
            a_2<BaseGobikeActivity> owner,
            a_2<ViewModelFactoryProvider.ViewModelFactory> factory) {
        return new ScreenControllerFactory(module, owner, factory);
    }

    public static RideActionViewModel provide(ViewModelModule module, BaseGobikeActivity owner,
            ViewModelFactoryProvider.ViewModelFactory factory) {
        return h_2.d(module.provideRideActionViewModel(owner, factory));
    }

    @Override
    public RideActionViewModel get() {
        // Resolves owner, then factory, on every call and asks the module again. This class keeps
        // no instance.
        return provide(module, owner.get(), factory.get());
    }
}
