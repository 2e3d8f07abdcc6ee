/*
 * Builds storage and utility objects from the GobikeApp given at construction. Most methods open a
 * named, private SharedPreferences file, assert it is non-null and wrap it in a typed store, so
 * each store's data lives in its own file. Other methods return the app as a Context, a
 * RemoteConfigRepository as AppConfig, a KeystoreEncryptor over the API 23 IV storage, a Gson, an
 * IntentNavigator or an empty ElementQueue. Apart from provideContext, each call builds a new
 * object.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.AnalyticsTracker;
import app.auth.AuthStorage;
import app.auth.SharedPreferencesAuthStorage;
import app.booking2.ExpirationStore;
import app.booking2.SharedPrefsExpirationStore;
import app.core.AppConfig;
import app.core.ElementQueue;
import app.core.RemoteConfigRepository;
import app.crypto.IvStorage;
import app.crypto.KeystoreEncryptor;
import app.crypto.SharedPreferencesIvStorage;
import app.localization.LocalizationStorage;
import app.localization.SharedPrefsLocalizationStorage;
import app.notifications.NotificationTopicStorage;
import app.onboarding2.FlagStore;
import app.onboarding2.SharedPrefsFlagStore;
import app.trip.SharedPrefsTripStore;
import app.trip.TripStore;
import com.google.gson.Gson;
import crypto.CipherCodec;
import dk.privifen.mobile.GobikeApp;
import dk.privifen.mobile.ui.IntentNavigator;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import legacycrypto.CrypterStorageApi18;
import legacycrypto.SharedPreferencesCrypterStorageApi18;

public final class PreferencesModule {
    private final GobikeApp app;

    public PreferencesModule(GobikeApp app) {
        // A null app is rejected here, since every other method reads from it.
        Intrinsics.checkNotNullParameter(app, "app");

        this.app = app;
    }

    /**
     * Hands back the same app object on every call rather than a new Context.
     */
    public final Context provideContext() {
        // GobikeApp extends Context.
        return app;
    }

    public final AuthStorage provideAuthPreferences() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Asking again with
        // the same name returns the same preferences object.
        SharedPreferences sharedPreferences = app.getSharedPreferences("AuthPrefs", 0);
        // Kotlin's checkNotNullExpressionValue throws if the platform call returned null, keeping
        // a null out of the store constructor.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return new SharedPreferencesAuthStorage(sharedPreferences);
    }

    public final FlagStore provideAppPreferences() {
        SharedPreferences sharedPreferences = app.getSharedPreferences("AppPrefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return new SharedPrefsFlagStore(sharedPreferences);
    }

    public final ExpirationStore provideBookingPreferences() {
        SharedPreferences sharedPreferences = app.getSharedPreferences("BookingPrefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return new SharedPrefsExpirationStore(sharedPreferences);
    }

    /**
     * The AnalyticsTracker is required because the RemoteConfigRepository is built with it; a new
     * repository is created on each call.
     */
    public final AppConfig provideConfig(AnalyticsTracker tracker) {
        Intrinsics.checkNotNullParameter(tracker, "analytics");
        return new RemoteConfigRepository(tracker);
    }

    public final LocalizationStorage provideLocalizationStorage() {
        SharedPreferences sharedPreferences = app.getSharedPreferences("LocalizationPrefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return new SharedPrefsLocalizationStorage(sharedPreferences);
    }

    public final CrypterStorageApi18 provideCrypterStorageApi18() {
        // This file is separate from the API 23 one, so the two storages never share keys.
        SharedPreferences sharedPreferences = app.getSharedPreferences("CrypterStorageApi18", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return new SharedPreferencesCrypterStorageApi18(sharedPreferences);
    }

    public final IvStorage provideCrypterStorageApi23() {
        SharedPreferences sharedPreferences = app.getSharedPreferences("CrypterStorageApi23", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return new SharedPreferencesIvStorage(sharedPreferences);
    }

    public final CipherCodec provideCrypter(final IvStorage crypterStorageApi23,
                                             final CrypterStorageApi18 crypterStorageApi18) {
        Intrinsics.checkNotNullParameter(crypterStorageApi23, "crypterStorageApi23");
        Intrinsics.checkNotNullParameter(crypterStorageApi18, "crypterStorageApi18");

        // Only the API 23 storage is used; the API 18 storage is ignored.
        return new KeystoreEncryptor(crypterStorageApi23);
    }

    /**
     * A plain Gson with default settings; no custom adapters are registered here.
     */
    public final Gson provideGson() {
        return new Gson();
    }

    /**
     * The navigator depends on AppConfig, so provideConfig's result must exist first.
     */
    public final IntentNavigator provideNavigator(final AppConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");

        return new IntentNavigator(config);
    }

    public final NotificationTopicStorage provideTopicStorage() {
        SharedPreferences sharedPreferences = app.getSharedPreferences("TopicPrefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return new NotificationTopicStorage(sharedPreferences);
    }

    public final TripStore provideTripStorage() {
        SharedPreferences sharedPreferences = app.getSharedPreferences("TripPrefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return new SharedPrefsTripStore(sharedPreferences);
    }

    public final ElementQueue provideTripCache() {
        // Each call starts from a new empty ArrayList, so queues from separate calls never share
        // elements.
        return new ElementQueue(new ArrayList<>());
    }
}
