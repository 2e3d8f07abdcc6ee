/*
 * Each static method assigns its second argument to one field of the given PushReceiverService, so
 * the service's collaborators are set from outside after it is created rather than through its
 * constructor.
 */
package app.notifications;

import app.bike.BikeRepository;
import app.bike.TripRepository;

import app.booking2.ExpirationStore;

import dk.privifen.mobile.feature.notifications.PushReceiverService;
import dk.privifen.mobile.ui.IntentNavigator;

import app.onboarding2.FlagStore;

public final class PushReceiverServiceInjector {
    public static void injectMessageHandler(PushReceiverService pushReceiverService, FlagStore appPrefs) {
        // Fields are written directly, so PushReceiverService must make them visible to this
        // package, and a null argument is stored without any check.
        pushReceiverService.appPrefs = appPrefs;
    }

    public static void injectNavigator(PushReceiverService pushReceiverService, IntentNavigator uiNavigator) {
        pushReceiverService.uiNavigator = uiNavigator;
    }

    public static void injectPreferences(PushReceiverService pushReceiverService, ExpirationStore analyticsTracker) {
        pushReceiverService.analyticsTracker = analyticsTracker;
    }

    public static void injectSettings(PushReceiverService pushReceiverService, TripRepository tripRepository) {
        pushReceiverService.tripRepository = tripRepository;
    }

    public static void injectTripService(PushReceiverService pushReceiverService, BikeRepository pushRepository) {
        pushReceiverService.pushRepository = pushRepository;
    }
}
