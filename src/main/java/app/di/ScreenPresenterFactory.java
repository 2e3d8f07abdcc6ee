/*
 * Supplies the onboarding GeofenceViewModel by resolving a BaseGobikeActivity and a
 * ViewModelFactory from their providers and passing both to
 * ViewModelModule.provideOnboardingGeofenceViewModel. It has the same shape as the ride-action
 * factory and differs only in the module method it calls.
 */
package app.di;

import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;
import app.onboarding.GeofenceViewModel;
import dk.privifen.mobile.ui.BaseGobikeActivity;

public final class ScreenPresenterFactory implements Factory<GeofenceViewModel> {
    private final ViewModelModule module;
    private final Provider<BaseGobikeActivity> owner;
    private final Provider<ViewModelFactoryProvider.ViewModelFactory> factory;

    public ScreenPresenterFactory(ViewModelModule module, Provider<BaseGobikeActivity> owner,
            Provider<ViewModelFactoryProvider.ViewModelFactory> factory) {
        this.module = module;
        this.owner = owner;
        this.factory = factory;
    }

    public static ScreenPresenterFactory create(ViewModelModule module,
            Provider<BaseGobikeActivity> owner,
            Provider<ViewModelFactoryProvider.ViewModelFactory> factory) {
        return new ScreenPresenterFactory(module, owner, factory);
    }

    public static GeofenceViewModel provide(ViewModelModule module, BaseGobikeActivity owner,
            ViewModelFactoryProvider.ViewModelFactory factory) {
        // The activity is the owner argument and the factory creates the view model. What
        // Preconditions.checkProvided returns for the module's result is handed to the caller.
        return Preconditions.checkProvided(module.provideOnboardingGeofenceViewModel(owner, factory));
    }

    @Override
    public GeofenceViewModel get() {
        // Resolves both providers on every call and stores nothing, so repeated calls go back to
        // the module each time.
        return provide(module, owner.get(), factory.get());
    }
}
