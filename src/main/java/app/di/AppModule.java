/*
 * Builds the app's long-lived services from collaborators passed in by the injector. Every method
 * checks its arguments with Intrinsics.checkNotNullParameter and then calls one constructor. The
 * module has no fields, so it shares nothing between calls and each call returns a new object. The
 * methods feed one another: the TopicSubscriber from provideNotificationManager and the
 * LocalizationCache from provideLocalizationManager are inputs to provideAuthManager. Its
 * AuthManager is in turn required by providePaymentManager, provideTripTracker and
 * provideRentalManager, so those three cannot be built until an AuthManager exists.
 */
package app.di;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.auth.AuthStorage;
import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.StripePaymentRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.core.TripRepository;
import app.data.CouponService;
import app.data.NfcCardReader;
import app.deeplink.MagicLinkParser;
import app.localization.LocalizationCache;
import app.localization.LocalizationStorage;
import app.network.ConnectivityStateManager;
import app.network.InvalidateTokenManager;
import app.network.RestCallFactory;
import app.notifications.NotificationTopicStorage;
import app.notifications.TopicSubscriber;
import app.profile.ProfileRepository;
import app.trip.TripStore;
import crypto.CipherCodec;
import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import dk.privifen.mobile.ui.IntentNavigator;
import kotlin.jvm.internal.Intrinsics;
import location.LocationFetcher;
import report.ReportManager;

public final class AppModule {
    /**
     * Needs thirteen collaborators, including the RestCallFactory plus an AuthStorage,
     * LocalizationStorage and TripStore. Any null argument stops construction before the
     * AuthManager is made.
     */
    public final AuthManager provideAuthManager(final RestCallFactory callFactory,
                                                final AuthStorage authStorage,
                                                final CipherCodec crypter,
                                                final AuthRepository authRepository,
                                                final IntentNavigator navigator,
                                                final Context context,
                                                final TopicSubscriber dataPushManager,
                                                final AnalyticsTracker analytics,
                                                final LocalizationCache localizationManager,
                                                final LocalizationStorage localizationStorage,
                                                final TripStore tripStorage,
                                                final TenantSettings settingsRepository,
                                                final AppConfig config) {
        // The thirteen checks run in parameter order, so the first null argument is the one named
        // in the thrown exception.
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(authStorage, "authStorage");
        Intrinsics.checkNotNullParameter(crypter, "crypter");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataPushManager, "dataPushManager");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
        Intrinsics.checkNotNullParameter(localizationStorage, "localizationStorage");
        Intrinsics.checkNotNullParameter(tripStorage, "tripStorage");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(config, "config");

        // Construct the AuthManager with the provided dependencies.
        return new AuthManager(
            callFactory,
            authStorage,
            crypter,
            authRepository,
            navigator,
            context,
            dataPushManager,
            analytics,
            localizationManager,
            localizationStorage,
            tripStorage,
            settingsRepository,
            config);
    }
    /**
     * Uses only the app configuration; no Context or call factory is involved.
     */
    public final GeofenceManager provideGeofenceManager(final AppConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");

        return new GeofenceManager(config);
    }

    /**
     * Combines the call factory, an AuthManager and a StripePaymentRepository into a
     * PaymentManager, in that constructor order.
     */
    public final PaymentManager providePaymentManager(final RestCallFactory callFactory,
                                                      final AuthManager authManager,
                                                      final StripePaymentRepository stripeRepository) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(stripeRepository, "stripeRepository");

        // Construct the PaymentManager with the provided dependencies.
        return new PaymentManager(callFactory, authManager, stripeRepository);
    }

    /**
     * Returns app.core.TripRepository, built from the call factory, AuthManager, BikeRepository
     * and an AnalyticsTracker in that order. RepositoryFactory2 provides a different type,
     * app.bike.TripRepository, from ServiceModule.
     */
    public final TripRepository provideTripTracker(final RestCallFactory callFactory,
                                                   final AuthManager authManager,
                                                   final BikeRepository bikeRepository,
                                                   final AnalyticsTracker analyticsLogger) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(analyticsLogger, "analyticsLogger");

        // Construct the TripRepository with the provided dependencies.
        return new TripRepository(callFactory, authManager, bikeRepository, analyticsLogger);
    }

    /**
     * Returns a ProfileRepository that needs just the call factory and an AuthManager.
     */
    public final ProfileRepository provideRentalManager(final RestCallFactory callFactory,
                                                        final AuthManager authManager) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(authManager, "authManager");

        return new ProfileRepository(callFactory, authManager);
    }

    /**
     * The resulting ConnectivityStateManager is one of the inputs to
     * ApiClientModule.createCallFactory, so one must exist before any RestCallFactory can be
     * built.
     */
    public final ConnectivityStateManager provideConnectivityStateManager(final Context context,
                                                                          final IntentNavigator navigator) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(navigator, "navigator");

        return new ConnectivityStateManager(context, navigator);
    }

    /**
     * Returns a CouponService that takes only the call factory.
     */
    public final CouponService provideWebSocketClient(final RestCallFactory callFactory) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");

        return new CouponService(callFactory);
    }

    /**
     * Wraps the topic storage in a TopicSubscriber, which provideAuthManager then takes as its
     * dataPushManager argument.
     */
    public final TopicSubscriber provideNotificationManager(final NotificationTopicStorage notificationTopicStorage) {
        Intrinsics.checkNotNullParameter(notificationTopicStorage, "notificationTopicStorage");

        return new TopicSubscriber(notificationTopicStorage);
    }

    /**
     * The InvalidateTokenManager needs only a Context and is another input of
     * ApiClientModule.createCallFactory.
     */
    public final InvalidateTokenManager provideInvalidateTokenManager(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return new InvalidateTokenManager(context);
    }

    /**
     * Returns a MagicLinkParser built from the bike repository and configuration; BikeFactory
     * calls this method.
     */
    public final MagicLinkParser provideBikeManager(final BikeRepository bikeRepository, final AppConfig config) {
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(config, "config");

        return new MagicLinkParser(bikeRepository, config);
    }

    /**
     * The LocalizationCache made here becomes the localizationManager argument of
     * provideAuthManager. It receives a LocalizationStorage, which provideAuthManager also takes
     * as a separate argument.
     */
    public final LocalizationCache provideLocalizationManager(final RestCallFactory callFactory,
                                                              final LocalizationStorage localizationStorage) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(localizationStorage, "localizationStorage");

        return new LocalizationCache(callFactory, localizationStorage);
    }

    /**
     * Builds a LocationFetcher from configuration alone; TripFactory receives a LocationFetcher
     * through one of its providers.
     */
    public final LocationFetcher provideLocationManager(final AppConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");

        return new LocationFetcher(config);
    }

    /**
     * Returns a ReportManager that needs only the call factory.
     */
    public final ReportManager provideReportManager(final RestCallFactory callFactory) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");

        return new ReportManager(callFactory);
    }

    /**
     * Takes no arguments and runs no checks; each call yields a new NfcCardReader.
     */
    public final NfcCardReader provideWebSocketConfig() {
        return new NfcCardReader();
    }
}
