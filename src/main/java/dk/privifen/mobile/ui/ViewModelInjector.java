/*
 * Static setters that each write one argument into one field of a MapBaseFragment, in any order
 * and without checks. Field names differ from the types, for example a BookingManager is stored in
 * serviceProvider.
 */
package dk.privifen.mobile.ui;

import com.google.gson.Gson;

import app.bike.BookingManager;

import location.LocationFetcher;

public final class ViewModelInjector {
    public static void injectServiceProvider(MapBaseFragment instance, BookingManager arg) {
        instance.serviceProvider = arg;
    }

    public static void injectGson(MapBaseFragment instance, Gson arg) {
        instance.gson = arg;
    }

    public static void injectLocationManager(MapBaseFragment instance, LocationFetcher arg) {
        instance.locationManager = arg;
    }

    public static void injectFlagStore(MapBaseFragment instance, app.onboarding2.FlagStore arg) {
        instance.flagStore = arg;
    }
}
