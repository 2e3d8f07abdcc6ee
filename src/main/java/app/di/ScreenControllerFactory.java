/*
 * Supplies a RideActionViewModel by resolving the owning BaseGobikeActivity and the shared
 * ViewModelFactory from their providers and passing both to
 * ViewModelModule.provideRideActionViewModel. The constructor and create only store the providers,
 * and each get() resolves them again.
 */
package app.di;

import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;
import app.ride.RideActionViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;

public final class ScreenControllerFactory implements Factory<RideActionViewModel> {
    private final ViewModelModule module;
    private final Provider<BaseGobikeActivity> owner;
    private final Provider<ViewModelFactoryProvider.ViewModelFactory> factory;

    public ScreenControllerFactory(ViewModelModule module, Provider<BaseGobikeActivity> owner,
            Provider<ViewModelFactoryProvider.ViewModelFactory> factory) {
        this.module = module;
        this.owner = owner;
        this.factory = factory;
    }

    public static ScreenControllerFactory create(ViewModelModule module,
            Provider<BaseGobikeActivity> owner,
            Provider<ViewModelFactoryProvider.ViewModelFactory> factory) {
        return new ScreenControllerFactory(module, owner, factory);
    }

    public static RideActionViewModel provide(ViewModelModule module, BaseGobikeActivity owner,
            ViewModelFactoryProvider.ViewModelFactory factory) {
        // Owner comes first, then factory, matching provideRideActionViewModel's parameters. The
        // module's result is returned as passed through Preconditions.checkProvided.
        return Preconditions.checkProvided(module.provideRideActionViewModel(owner, factory));
    }

    @Override
    public RideActionViewModel get() {
        // No instance is kept, so each call asks the module for a view model again.
        return provide(module, owner.get(), factory.get());
    }
}
