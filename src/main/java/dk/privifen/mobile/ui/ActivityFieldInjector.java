/*
 * Static setters that each write one dependency into one field of a BaseGobikeActivity. Each
 * setter touches only its own field, so they can run in any order. They do no null check, so
 * whatever is passed becomes the field value. Field names do not always follow the parameter
 * types, so match them by the signatures.
 */
package dk.privifen.mobile.ui;

import app.bike.TripRepository;

import app.booking2.ExpirationStore;

import app.core.AppConfig;
import app.core.ElementQueue;

import app.deeplink.MagicLinkParser;

import dialog.DialogManager;

import app.network.ApiService;

import permission.PermissionManager;

import app.auth.AuthManager;

import app.analytics.AnalyticsTracker;

public final class ActivityFieldInjector {
    public static void injectEventTracker(BaseGobikeActivity instance, AnalyticsTracker arg) {
        instance.eventTracker = arg;
    }

    /**
     * The networkMonitor field receives an ApiService instance.
     */
    public static void injectNetworkMonitor(BaseGobikeActivity instance, ApiService arg) {
        instance.networkMonitor = arg;
    }

    /**
     * The appLinkHandler field receives a MagicLinkParser, and the bookingStorage field below
     * receives an ExpirationStore.
     */
    public static void injectAppLinkHandler(BaseGobikeActivity instance, MagicLinkParser arg) {
        instance.appLinkHandler = arg;
    }

    public static void injectDialogManager(BaseGobikeActivity instance, DialogManager arg) {
        instance.dialogManager = arg;
    }

    public static void injectBookingStorage(BaseGobikeActivity instance, ExpirationStore arg) {
        instance.bookingStorage = arg;
    }

    public static void injectConfig(BaseGobikeActivity instance, AppConfig arg) {
        instance.config = arg;
    }

    public static void injectPermissionManager(BaseGobikeActivity instance, PermissionManager arg) {
        instance.permissionManager = arg;
    }

    public static void injectElementQueue(BaseGobikeActivity instance, ElementQueue arg) {
        instance.elementQueue = arg;
    }

    public static void injectIntentNavigator(BaseGobikeActivity instance, IntentNavigator arg) {
        instance.intentNavigator = arg;
    }

    /**
     * The sessionManager field receives the AuthManager.
     */
    public static void injectSessionManager(BaseGobikeActivity instance, AuthManager arg) {
        instance.sessionManager = arg;
    }

    public static void injectEmptyActions(BaseGobikeActivity instance, EmptyActions arg) {
        instance.emptyActions = arg;
    }

    public static void injectTripRepository(BaseGobikeActivity instance, TripRepository arg) {
        instance.tripRepository = arg;
    }
}
