/*
 * Supplies a PhoneChangeViewModel by passing a BaseActivity and a ViewModelFactory, each taken
 * from its own provider, to ViewModelModule.providePhoneChangeViewModel. Construction only records
 * the module and the two providers, so neither dependency is resolved until get() runs. Every
 * get() asks both providers again and calls the module again, because the factory keeps no built
 * instance.
 */
package app.di;

import app.profile.PhoneChangeViewModel;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class BookingPresenterFactory implements Factory<PhoneChangeViewModel> {
    private final ViewModelModule module;
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ViewModelFactoryProvider.ViewModelFactory> dependencyProvider;

    public BookingPresenterFactory(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        this.module = viewModelModule;
        this.viewProvider = activityProvider;
        this.dependencyProvider = viewModelFactoryProvider;
    }

    public static BookingPresenterFactory create(ViewModelModule viewModelModule, Provider<BaseActivity> activityProvider,
            Provider<ViewModelFactoryProvider.ViewModelFactory> viewModelFactoryProvider) {
        return new BookingPresenterFactory(viewModelModule, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static so a caller that already holds the activity and the factory can build the view model
     * without creating this factory or any provider.
     */
    public static PhoneChangeViewModel provideBookingPresenter(ViewModelModule viewModelModule, BaseActivity baseActivity,
            ViewModelFactoryProvider.ViewModelFactory viewModelFactory) {
        return Preconditions.checkProvided(viewModelModule.providePhoneChangeViewModel(baseActivity, viewModelFactory));
    }

    @Override
    public PhoneChangeViewModel get() {
        // Java evaluates arguments left to right, so the activity provider is queried before the
        // view-model factory provider.
        return provideBookingPresenter(this.module, this.viewProvider.get(), this.dependencyProvider.get());
    }
}
