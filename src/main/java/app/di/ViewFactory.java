/*
 * Builds a RideStateViewModel by resolving an AuthManager, a BikeRepository, a SubscriptionService
 * and a TenantSettings from their providers and passing them to
 * ScreenModule.provideRideStateViewModel. The four providers are stored at construction and
 * queried only inside get(), once each per call and in that order. The static provideView then
 * makes the module call, and nothing is cached between calls.
 */
package app.di;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.TenantSettings;
import app.subscription.SubscriptionService;
import dk.privifen.mobile.ui.RideStateViewModel;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ViewFactory implements Factory<RideStateViewModel> {
    private final ScreenModule module;
    private final Provider<AuthManager> sessionProvider;
    /**
     * Supplies the BikeRepository, the second module argument.
     */
    private final Provider<BikeRepository> stationProvider;
    /**
     * Supplies the SubscriptionService, the third module argument.
     */
    private final Provider<SubscriptionService> analyticsProvider;
    /**
     * Supplies the TenantSettings, the fourth module argument, which provideView names
     * notificationService.
     */
    private final Provider<TenantSettings> notificationProvider;

    public ViewFactory(ScreenModule screenModule, Provider<AuthManager> authManagerProvider, Provider<BikeRepository> bikeRepositoryProvider, Provider<SubscriptionService> subscriptionServiceProvider, Provider<TenantSettings> tenantSettingsProvider) {
        this.module = screenModule;
        this.sessionProvider = authManagerProvider;
        this.stationProvider = bikeRepositoryProvider;
        this.analyticsProvider = subscriptionServiceProvider;
        this.notificationProvider = tenantSettingsProvider;
    }

    public static ViewFactory create(ScreenModule screenModule, Provider<AuthManager> authManagerProvider, Provider<BikeRepository> bikeRepositoryProvider, Provider<SubscriptionService> subscriptionServiceProvider, Provider<TenantSettings> tenantSettingsProvider) {
        return new ViewFactory(screenModule, authManagerProvider, bikeRepositoryProvider, subscriptionServiceProvider, tenantSettingsProvider);
    }

    /**
     * Static so a caller holding all four values can build the view model without this factory;
     * get() also delegates here.
     */
    public static RideStateViewModel provideView(ScreenModule screenModule, AuthManager authManager, BikeRepository bikeRepository, SubscriptionService subscriptionService, TenantSettings notificationService) {
        return Preconditions.checkProvided(screenModule.provideRideStateViewModel(authManager, bikeRepository, subscriptionService, notificationService));
    }

    @Override
    public RideStateViewModel get() {
        return provideView(this.module, this.sessionProvider.get(), this.stationProvider.get(), this.analyticsProvider.get(), this.notificationProvider.get());
    }
}
