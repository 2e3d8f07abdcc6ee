package app.di;

import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.bike.TenantSettings;
import app.subscription.SubscriptionService;
import dk.privifen.mobile.ui.RideStateViewModel;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies a RideStateViewModel built by ScreenModule.provideRideStateViewModel from the
 * AuthManager, BikeRepository, SubscriptionService and TenantSettings.
 */
public final class ViewFactory implements e_2<RideStateViewModel> {
    private final ScreenModule module;
    private final a_2<AuthManager> sessionProvider;
    /**
     * Field names differ from the types they hold. stationProvider supplies the BikeRepository,
     * analyticsProvider the SubscriptionService and notificationProvider the TenantSettings.
     */
    private final a_2<BikeRepository> stationProvider;
    private final a_2<SubscriptionService> analyticsProvider;
    private final a_2<TenantSettings> notificationProvider;

    public ViewFactory(ScreenModule screenModule, a_2<AuthManager> authManagerProvider, a_2<BikeRepository> bikeRepositoryProvider, a_2<SubscriptionService> subscriptionServiceProvider, a_2<TenantSettings> tenantSettingsProvider) {
        this.module = screenModule;
        this.sessionProvider = authManagerProvider;
        this.stationProvider = bikeRepositoryProvider;
        this.analyticsProvider = subscriptionServiceProvider;
        this.notificationProvider = tenantSettingsProvider;
    }

    public static ViewFactory create(ScreenModule screenModule, a_2<AuthManager> authManagerProvider, a_2<BikeRepository> bikeRepositoryProvider, a_2<SubscriptionService> subscriptionServiceProvider, a_2<TenantSettings> tenantSettingsProvider) {
        return new ViewFactory(screenModule, authManagerProvider, bikeRepositoryProvider, subscriptionServiceProvider, tenantSettingsProvider);
    }

    public static RideStateViewModel provideView(ScreenModule screenModule, AuthManager authManager, BikeRepository bikeRepository, SubscriptionService subscriptionService, TenantSettings notificationService) {
        return h_2.d(screenModule.provideRideStateViewModel(authManager, bikeRepository, subscriptionService, notificationService));
    }

    @Override
    public RideStateViewModel get() {
        // Arguments follow the module's parameter order. The four types are distinct, so a swap
        // fails to compile. Every supplier is read on each call.
        return provideView(this.module, this.sessionProvider.get(), this.stationProvider.get(), this.analyticsProvider.get(), this.notificationProvider.get());
    }
}
