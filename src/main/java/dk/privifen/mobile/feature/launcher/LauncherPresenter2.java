/*
 * Turns an incoming launch Intent into the launcher view's next screen. handleIntent first copies
 * booking, push-notification, trip and account extras into the booking store, the generic message
 * queue and endedTripId. It also starts an async chain: config fetch, then a system-state ping,
 * then a login chosen by the parsed link or by the stored credentials, then docking stations, then
 * a zip of subscription, user and tenant settings. That zip decides between the active trip, a
 * trip summary, finishing, or the home screen. Rx subscriptions live in two CompositeDisposables
 * that lifecycle callbacks clear, and view calls are skipped when viewRef yields null.
 */
package dk.privifen.mobile.feature.launcher;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.auth.AuthManager;

import app.booking2.ExpirationStore;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import app.core.AppConfig;
import app.core.ElementQueue;
import app.core.Optional;
import app.core.VersionChecker;

import app.deeplink.MagicLink;
import app.deeplink.MagicLinkParser;

import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.TenantSettingsResponse;
import dk.privifen.common.model.rest.response.PingResponse;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.DeleteAccountPush;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.model.User;

import query.BikeField;
import query.FirestoreFilter;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

import app.network.StatusException;

import app.notifications.DeepPushMessage;
import app.notifications.GenericPushMessage;
import app.notifications.GenericPushMessageError;
import app.notifications.PushMessageType;

import app.profile.ProfileRepository;

import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.TenantSettings;

import app.subscription.SubscriptionService;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import system.SystemStateManager;

public final class LauncherPresenter2 implements LauncherPresenter {
    /**
     * Receives the messages built from push extras: DeleteAccountPush, GenericPushMessage,
     * DeepPushMessage and GenericPushMessageError with an int code.
     */
    private final ElementQueue genericMessageQueue;
    private final ExpirationStore bookingStorage;
    private final SystemStateManager systemStateManager;
    private final AuthManager authManager;
    private final BikeRepository bikeRepository;
    private final AppConfig config;
    private final DockStationRepository dockingStationRepository;
    private final ProfileRepository profileManager;
    private final MagicLinkParser appLinkManager;
    private final SubscriptionService productsRepository;
    private final TenantSettings settingsRepository;
    private final LauncherView view;
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(LauncherPresenter2.class);

    /**
     * Every view call in this class goes through viewRef.get() and does nothing when it returns
     * null; the constructor fills it from the same object stored in the view field.
     */
    private WeakReference<LauncherView> viewRef;

    /**
     * Set only from a MagicLink.DeepLink's deep-link string and handed to finishWithResult; stays
     * null when no such link was parsed.
     */
    private String pendingEmail;
    /**
     * Holds config, login, change-email, trip-detail and bike subscriptions; onActivityDestroy
     * clears it, and a maintenance or obsolete-version ping result clears it too.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the ping subscription, so onActivityStop can drop an in-flight ping without
     * touching the rest of the launch chain.
     */
    private final CompositeDisposable pingDisposables = new CompositeDisposable();
    /**
     * Filled by handleTripOperation from the TripId extra and read in checkUserHasTripOngoing to
     * show a trip summary when the user has no active trip.
     */
    private Long endedTripId;
    /**
     * Registration returned by listenToBikes; onActivityDestroy removes it so the bike listener
     * stops with the activity.
     */
    private ListenerRegistration tripListener;

    /**
     * Every dependency is checked for null up front, so a missing collaborator fails at
     * construction instead of inside a later Rx callback.
     */
    public LauncherPresenter2(ElementQueue genericMessageQueue, ExpirationStore bookingStorage, SystemStateManager systemStateManager, AuthManager authManager, BikeRepository bikeRepository, AppConfig config, DockStationRepository dockingStationFirestoreRepository, ProfileRepository profileManager, MagicLinkParser appLinkManager, SubscriptionService productsRepository, TenantSettings settingsRepository, LauncherView view) {
        Intrinsics.checkNotNullParameter(genericMessageQueue, "genericMessageQueue");
        Intrinsics.checkNotNullParameter(bookingStorage, "bookingStorage");
        Intrinsics.checkNotNullParameter(systemStateManager, "systemStateManager");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(dockingStationFirestoreRepository, "dockingStationFirestoreRepository");
        Intrinsics.checkNotNullParameter(profileManager, "profileManager");
        Intrinsics.checkNotNullParameter(appLinkManager, "appLinkManager");
        Intrinsics.checkNotNullParameter(productsRepository, "productsRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(view, "view");
        this.genericMessageQueue = genericMessageQueue;
        this.bookingStorage = bookingStorage;
        this.systemStateManager = systemStateManager;
        this.authManager = authManager;
        this.bikeRepository = bikeRepository;
        this.config = config;
        this.dockingStationRepository = dockingStationFirestoreRepository;
        this.profileManager = profileManager;
        this.appLinkManager = appLinkManager;
        this.productsRepository = productsRepository;
        this.settingsRepository = settingsRepository;
        this.view = view;
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Acts only when a BookingId extra is present and non-empty. It sets the expiration-dialog
     * flag and saves the id parsed as an int; for example "42" saves 42.
     */
    private final void handleBookingIntent(Intent intent) {
        String bookingId;
        String it;
        boolean isNullOrEmpty = false;
        Bundle extras = intent.getExtras();
        String expirationId = null;
        if (extras != null) {
            bookingId = extras.getString("BookingId");
        } else {
            bookingId = null;
        }
        // Both null and "" count as absent; a value such as " " passes this check and then makes
        // Integer.parseInt throw NumberFormatException, which leaves handleIntent.
        if (bookingId == null || bookingId.length() == 0) {
            isNullOrEmpty = true;
        }
        if (!isNullOrEmpty) {
            this.bookingStorage.setShowExpirationDialog(true);
            ExpirationStore store = this.bookingStorage;
            Bundle bookingExtras = intent.getExtras();
            // This rereads the same extras that gave a non-empty bookingId above, so the -1
            // fallback applies only if that second read returns null.
            if (bookingExtras != null && (it = bookingExtras.getString("BookingId")) != null) {
                expirationId = it;
            }
            store.saveBookingExpirationId(expirationId != null ? Integer.parseInt(expirationId) : -1);
        }
    }

    /**
     * The key must be present for anything to happen; if it is present but maps to null, the
     * message is built with "0". The value is passed on as a string and never parsed here.
     */
    private final void handleDeleteAccountPush(Intent intent) {
        if (intent.getExtras() == null || !intent.hasExtra("DaysBeforeCancellation")) {
            return;
        }
        String daysBeforeCancellation = "0";
        if (intent.hasExtra("DaysBeforeCancellation")) {
            String stringExtra = intent.getStringExtra("DaysBeforeCancellation");
            if (stringExtra != null) {
                daysBeforeCancellation = stringExtra;
            }
        }
        Intrinsics.checkNotNull(daysBeforeCancellation);
        this.genericMessageQueue.enqueue(new DeleteAccountPush(daysBeforeCancellation));
    }

    /**
     * A missing IsSuccess becomes Boolean.TRUE, which never equals the string "false", so only an
     * explicit "false" plus an ErrorCode enqueues an error. For example IsSuccess "false" with
     * ErrorCode "7" enqueues GenericPushMessageError(7); a non-numeric code throws from parseInt.
     */
    private final void handleNfcResult(Intent intent) {
        Object isSuccess;
        if (!intent.hasExtra("IsSuccess")) {
            isSuccess = Boolean.TRUE;
        }
        else {
            isSuccess = intent.getStringExtra("IsSuccess");
        }
        String errorCode = intent.hasExtra("ErrorCode") ? intent.getStringExtra("ErrorCode") : null;
        if (Intrinsics.areEqual(isSuccess, "false") && errorCode != null) {
            this.genericMessageQueue.enqueue(new GenericPushMessageError(Integer.parseInt(errorCode)));
        }
    }

    /**
     * Whenever the TripVehicleState key is present, GenericPushMessageError with the fixed code
     * 111 is enqueued, whatever string the extra holds.
     */
    private final void handleTripVehicleState(Intent intent) {
        if (intent.getExtras() == null || !intent.hasExtra("TripVehicleState")) {
            return;
        }

        String vehicleState = intent.hasExtra("TripVehicleState") ? intent.getStringExtra("TripVehicleState") : null;
        this.genericMessageQueue.enqueue(new GenericPushMessageError(111));
    }

    /**
     * Sets endedTripId in two cases: Operation "END" with a TripId, or TripContext "NfcReturn"
     * with a TripId, even without END. TripContext "NfcStart" only reports the NFC result. A
     * TripId that is not a valid long makes Long.parseLong throw.
     */
    private final void handleTripOperation(Intent intent) {
        String operation;
        boolean hasOperation = intent.hasExtra("Operation");
        if (hasOperation) {
            operation = intent.getStringExtra("Operation");
        } else {
            operation = null;
        }
        String tripContext = intent.hasExtra("TripContext") ? intent.getStringExtra("TripContext") : null;
        String tripId = intent.hasExtra("TripId") ? intent.getStringExtra("TripId") : null;
        if (Intrinsics.areEqual(operation, "END") && tripId != null) {
            this.endedTripId = Long.valueOf(Long.parseLong(tripId));
        }
        if (Intrinsics.areEqual(tripContext, "NfcReturn")) {
            handleNfcResult(intent);

            if (tripId != null) {
                this.endedTripId = Long.valueOf(Long.parseLong(tripId));
            }
        }
        if (Intrinsics.areEqual(tripContext, "NfcStart")) {
            handleNfcResult(intent);
        }
    }

    /**
     * Builds at most one push message per intent and enqueues it. Type, title and body are
     * required in both branches; link, button title, image and deep link may be null.
     */
    private final void handleNotificationIntent(Intent intent) {
        Object pushMessage;
        PushMessageType messageType;
        String deepLink;
        if (intent.getExtras() == null) {
            return;
        }
        String notificationType = intent.hasExtra("notificationType") ? intent.getStringExtra("notificationType") : null;
        String title = intent.hasExtra("notificationTitle") ? intent.getStringExtra("notificationTitle") : null;
        String text = intent.hasExtra("notificationBody") ? intent.getStringExtra("notificationBody") : null;
        String link = intent.hasExtra("notificationLink") ? intent.getStringExtra("notificationLink") : null;
        String btnTitle = intent.hasExtra("notificationButtonTitle") ? intent.getStringExtra("notificationButtonTitle") : null;
        String imgUrl = intent.hasExtra("notificationImage") ? intent.getStringExtra("notificationImage") : null;

        // This rereads notificationType without a hasExtra check; getStringExtra returns null for
        // a missing key, so the result matches the notificationType value read above.
        if (!Intrinsics.areEqual(intent.getStringExtra("notificationType"), "deepLink")) {
            if (notificationType == null || title == null || text == null) {
                return;
            }
            messageType = null;
            // Picks the first PushMessageType whose code equals the string; an unknown code such
            // as "x" leaves messageType null, and the message is still enqueued with it.
            Iterator<PushMessageType> iterator = PushMessageType.getEntries().iterator();
            while (iterator.hasNext()) {
                PushMessageType element = iterator.next();
                if (Intrinsics.areEqual(element.getCode(), notificationType)) {
                    messageType = element;
                    break;
                }
            }

            pushMessage = new GenericPushMessage(title, text, link, btnTitle, messageType, imgUrl);
        } else {
            if (intent.hasExtra("notificationDeepLink")) {
                deepLink = intent.getStringExtra("notificationDeepLink");
            } else {
                deepLink = null;
            }
            if (notificationType == null || title == null || text == null) {
                return;
            }
            // The deepLink branch keeps the deep-link string and has no PushMessageType, unlike
            // the generic branch.
            pushMessage = new DeepPushMessage(title, text, link, btnTitle, deepLink, imgUrl);
        }
        this.genericMessageQueue.enqueue(pushMessage);
    }

    /**
     * Wraps the system-state request in a performance trace named "ping_call". The trace is
     * stopped in both the success and the error handler, with the server time added as an
     * attribute when the response carries it. Only a state with neither maintenance nor an
     * obsolete Android version moves on to handleLoginLink.
     */
    private final void pingServer(final Intent intent) {
        final Trace fbPerformance = FirebasePerformance.getInstance().newTrace("ping_call");
        Intrinsics.checkNotNullExpressionValue(fbPerformance, "newTrace(...)");
        fbPerformance.start();
        // The request runs on the io scheduler and results come back on the main thread, where the
        // view methods are called; each emission of this Observable runs the success handler
        // again.
        Observable pingServerRequest = this.systemStateManager.observeSystemState().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final Function1<PingResponse, Unit> function1 = new Function1<PingResponse, Unit>() {
            @Override
            public Unit invoke(PingResponse systemState) {
                String dateAndTime = systemState.getDateAndTime();
                if (dateAndTime != null) {
                    fbPerformance.putAttribute("serverTime", dateAndTime);
                }
                fbPerformance.stop();
                boolean isVersionObsolete = VersionChecker.instance.isBelowMinVersion(systemState.getAndroidVersion());
                // Maintenance is tested first, so when both flags are true the user sees
                // showNoInternet rather than showLoginScreen. Both composites are cleared so no
                // other pending launch step can still navigate afterwards.
                if (systemState.getMaintenance() || isVersionObsolete) {
                    if (systemState.getMaintenance()) {
                        LauncherPresenter2.this.disposables.clear();
                        LauncherPresenter2.this.pingDisposables.clear();
                        LauncherView it = LauncherPresenter2.this.viewRef.get();
                        if (it != null) {
                            it.showNoInternet();
                        }
                    } else if (isVersionObsolete) {
                        LauncherPresenter2.this.disposables.clear();
                        LauncherPresenter2.this.pingDisposables.clear();
                        LauncherView it2 = LauncherPresenter2.this.viewRef.get();
                        if (it2 != null) {
                            it2.showLoginScreen();
                        }
                    }
                } else {
                    LauncherPresenter2.this.handleLoginLink(intent);
                }
                return Unit.INSTANCE;
            }
        };
        Consumer consumer = obj -> pingServer_u24lambda_u244(function1, obj);
        final Function1<Throwable, Unit> function12 = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                LauncherPresenter2.this.logger.error("maintenance check failed: " + error.getMessage());

                fbPerformance.stop();
                // An UnknownHostException is only logged and leaves the screen unchanged; any
                // other error shows the no-internet view.
                if (!(error instanceof UnknownHostException)) {
                    LauncherView it = LauncherPresenter2.this.viewRef.get();
                    if (it != null) {
                        it.showNoInternet();
                    }
                }
                return Unit.INSTANCE;
            }
        };
        Disposable ping = pingServerRequest.subscribe(consumer, obj -> pingServer_u24lambda_u245(function12, obj));
        // Added to pingDisposables rather than disposables, so stopping the activity cancels the
        // ping while the config and login subscriptions stay.
        this.pingDisposables.add(ping);
    }

    /**
     * Adapts the Kotlin function to an Rx Consumer; the other static helpers below that take a
     * Function1 and an Object do the same for their own subscriptions.
     */
    private static final void pingServer_u24lambda_u244(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void pingServer_u24lambda_u245(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    /**
     * The update-required check only affects logging. A true result, a false result and an error
     * all call pingServer with the same intent, so a config failure never stops the launch chain.
     */
    private final void fetchConfigThenHandle(final Intent intent) {
        Single configTask = this.config.observeUpdateRequired().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final Function1<Boolean, Unit> function1 = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean success) {
                Intrinsics.checkNotNull(success);
                if (success.booleanValue()) {
                    LauncherPresenter2.this.logger.info("fetchConfig() config fetched, proceeding");
                } else {
                    LauncherPresenter2.this.logger.error("fetchConfig() failed to fetch config");
                }
                LauncherPresenter2.this.pingServer(intent);
                return Unit.INSTANCE;
            }
        };
        Consumer consumer = obj -> fetchConfigThenHandle_u24lambda_u241(function1, obj);
        final Function1<Throwable, Unit> function12 = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                LauncherPresenter2.this.logger.logError("fetchConfig() failed to fetch config", error);
                LauncherPresenter2.this.pingServer(intent);
                return Unit.INSTANCE;
            }
        };
        Disposable disposable = configTask.subscribe(consumer, obj -> fetchConfigThenHandle_u24lambda_u242(function12, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        this.disposables.add(disposable);
    }

    private static final void fetchConfigThenHandle_u24lambda_u241(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void fetchConfigThenHandle_u24lambda_u242(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    /**
     * The repository gets two callbacks. When it invokes the first, the flow goes on to
     * checkUserHasTripOngoing; when it invokes the second, the view goes to the access point with
     * code -1.
     */
    private final void loadDockingStations() {
        this.dockingStationRepository.fetchDockingStations(() -> {
            this.checkUserHasTripOngoing();
            return Unit.INSTANCE;
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                LauncherView it = LauncherPresenter2.this.viewRef.get();
                if (it != null) {
                    it.navigateToAccessPoint(-1);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Zips three requests: subscription info and tenant settings on the io scheduler, and the
     * current user with no scheduler set here. If any one fails, or the combiner throws, the error
     * handler shows the start screen. The subscription list must arrive but its contents are
     * ignored.
     */
    private final void checkUserHasTripOngoing() {
        Single subscriptions = this.productsRepository.loadSubscriptionCurrentInfo().subscribeOn(Schedulers.io());
        Single user = this.authManager.fetchCurrentUser();
        Single tenantSettings = this.authManager.fetchTenantSettings().subscribeOn(Schedulers.io());
        final Function3<List<SubscriptionDetailsData>, User, TenantSettingsResponse, Unit> onSuccess = new Function3<List<SubscriptionDetailsData>, User, TenantSettingsResponse, Unit>() {
            @Override
            public Unit invoke(List<SubscriptionDetailsData> subscriptionDetails, User currentUser, TenantSettingsResponse settings) {
                Intrinsics.checkNotNullParameter(subscriptionDetails, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(currentUser, "user");
                Intrinsics.checkNotNullParameter(settings, "tenantSettings");
                LauncherPresenter2.this.logger.info("Retrieved user successfully");
                LauncherPresenter2.this.settingsRepository.updateFromResponse(settings);
                // An active trip id of 0 is treated like no trip; for example id 55 loads trip 55,
                // while 0 or null falls through to the reset below.
                if (currentUser.getActiveTripId() != null) {
                    Long activeTripId = currentUser.getActiveTripId();
                    if (activeTripId == null || activeTripId.longValue() != 0L) {
                        LauncherPresenter2.this.loadActiveTrip(currentUser.getActiveTripId());
                        return Unit.INSTANCE;
                    }
                }
                // The repository is reset before its trip id is read below, so the getTripId check
                // sees the state left after reset.
                LauncherPresenter2.this.bikeRepository.reset();
                Long tripId = LauncherPresenter2.this.endedTripId;
                // The trip summary wins over the other outcomes, but only when a view is attached;
                // with no view the code falls through to the checks below, whose view calls are
                // skipped as well.
                if (tripId != null) {
                    LauncherView it = LauncherPresenter2.this.viewRef.get();
                    if (it != null) {
                        it.showTripSummary(tripId.longValue());
                        return Unit.INSTANCE;
                    }
                }
                // A trip id still held by the repository finishes the launcher with pendingEmail;
                // otherwise the terms state picks the next screen.
                if (LauncherPresenter2.this.bikeRepository.getTripId() != null) {
                    LauncherView it2 = LauncherPresenter2.this.viewRef.get();
                    if (it2 != null) {
                        it2.finishWithResult(LauncherPresenter2.this.pendingEmail);
                    }
                } else {
                    LauncherPresenter2.this.handleTermsStatus(currentUser);
                }
                return Unit.INSTANCE;
            }
        };
        // All branching runs inside the zip combiner, before observeOn(mainThread), so on the
        // thread that delivers the last of the three results. The success consumer below only ends
        // the chain.
        Single combinedSingle = Single.zip(subscriptions, user, tenantSettings, (p0, p1, p2) -> checkUserHasTripOngoing_u24lambda_u246$lambda_u240(onSuccess, p0, p1, p2)).observeOn(AndroidSchedulers.mainThread());
        final Function1<Unit, Unit> function1 = new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                return Unit.INSTANCE;
            }
        };
        Consumer consumer = obj -> checkUserHasTripOngoing_u24lambda_u249(function1, obj);
        // Reached when any of the three sources fails or the combiner throws; it shows the start
        // screen and logs the full stack trace.
        final Function1<Throwable, Unit> function12 = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                LauncherView it = LauncherPresenter2.this.viewRef.get();
                if (it != null) {
                    it.showStartScreen();
                }
                LauncherPresenter2.this.logger.info("Error while retrieving user", ExceptionsKt.stackTraceToString(error));
                return Unit.INSTANCE;
            }
        };
        Disposable disposable = combinedSingle.subscribe(consumer, obj -> checkUserHasTripOngoing_u24lambda_u2410(function12, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        this.disposables.add(disposable);
    }

    private static final Unit checkUserHasTripOngoing_u24lambda_u246$lambda_u240(Function3 $onSuccess, Object p0, Object p1, Object p2) {
        Intrinsics.checkNotNullParameter($onSuccess, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        return (Unit) $onSuccess.invoke(p0, p1, p2);
    }

    private static final void checkUserHasTripOngoing_u24lambda_u249(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void checkUserHasTripOngoing_u24lambda_u2410(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    /**
     * Accepted terms finish the launcher and pass pendingEmail back; unaccepted terms show the
     * home screen.
     */
    private final void handleTermsStatus(User user) {
        if (user.getTermsAccepted()) {
            LauncherView it = this.viewRef.get();
            if (it != null) {
                it.finishWithResult(this.pendingEmail);
            }
        } else {
            LauncherView it2 = this.viewRef.get();
            if (it2 != null) {
                it2.showHomeScreen();
            }
        }
    }

    /**
     * Fetches and stores the trip details, then follows the trip's bike through
     * loadBikesWithFilters into handleBikeState. An empty Optional sends the view to the access
     * point with -1, and a request error shows the start screen.
     */
    public final void loadActiveTrip(long tripId) {
        Single singleTrip = this.bikeRepository.fetchTripDetailsAndSave(tripId).subscribeOn(AndroidSchedulers.mainThread());
        final Function1<Optional<TripDetails>, Unit> function1 = new Function1<Optional<TripDetails>, Unit>() {
            @Override
            public Unit invoke(Optional<TripDetails> tripOptional) {
                if (tripOptional.isPresent()) {
                    TripDetails tripDetails = tripOptional.requireValue();
                    Bike bike = tripDetails.getBike();
                    List<FirestoreFilter> filters = new ArrayList<>();
                    // The query matches the single bike by id; for example bike 314 gives BIKE_ID
                    // EQUAL 314, and a trip without a bike queries id 0.
                    filters.add(new FirestoreFilter(BikeField.BIKE_ID.getFieldName(), Integer.valueOf(bike != null ? bike.getBikeId() : 0), FirestoreFilter.FilterOperator.EQUAL));
                    LauncherPresenter2.this.loadBikesWithFilters(filters, new Function1<BikeFirestore, Unit>() {
                        @Override
                        public Unit invoke(BikeFirestore bikeFirestore) {
                            LauncherPresenter2.this.handleBikeState(bikeFirestore);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    LauncherView it = LauncherPresenter2.this.viewRef.get();
                    if (it != null) {
                        it.navigateToAccessPoint(-1);
                    }
                }
                return Unit.INSTANCE;
            }
        };
        Consumer consumer = obj -> loadActiveTrip_u24lambda_u244(function1, obj);
        final Function1<Throwable, Unit> function12 = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable responseError) {
                Intrinsics.checkNotNullParameter(responseError, "responseError");
                LauncherView it = LauncherPresenter2.this.viewRef.get();
                if (it != null) {
                    it.showStartScreen();
                }
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(singleTrip.subscribe(consumer, obj -> loadActiveTrip_u24lambda_u245(function12, obj)));
    }

    private static final void loadActiveTrip_u24lambda_u244(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void loadActiveTrip_u24lambda_u245(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    /**
     * Subscribes to the repository's bike subject first and only then starts the Firestore
     * listener with the filters. A value pushed once the listener starts can then reach this
     * subscriber. A stream error passes null to onSuccess, which handleBikeState turns into the
     * start screen.
     */
    private final void loadBikesWithFilters(List<FirestoreFilter> filters, final Function1<? super BikeFirestore, Unit> onSuccess) {
        Observable bikes = this.bikeRepository.getBikeSubject();
        final Function1<BikeFirestore, Unit> function1 = new Function1<BikeFirestore, Unit>() {
            @Override
            public Unit invoke(BikeFirestore tripBike) {
                // Disposing the composite on the first bike ends this subscription, so onSuccess
                // sees one value. It also disposes every other subscription in disposables, and in
                // RxJava a disposed CompositeDisposable disposes anything added to it later at
                // once.
                LauncherPresenter2.this.disposables.dispose();
                if (onSuccess != null) {
                    onSuccess.invoke(tripBike);
                }
                return Unit.INSTANCE;
            }
        };
        Consumer consumer = obj -> loadBikesWithFilters_u24lambda_u245(function1, obj);
        final Function1<Throwable, Unit> function12 = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                onSuccess.invoke(null);
                LauncherPresenter2.this.logger.warn("Error retrieve asset", ExceptionsKt.stackTraceToString(error));
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(bikes.subscribe(consumer, obj -> loadBikesWithFilters_u24lambda_u246(function12, obj)));
        this.tripListener = this.bikeRepository.listenToBikes(filters);
    }

    private static final void loadBikesWithFilters_u24lambda_u245(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void loadBikesWithFilters_u24lambda_u246(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    /**
     * Logs in with the stored access token. On success it invokes the supplied ifFailed callback,
     * which the callers use for their next step (changeEmail or loadDockingStations). On failure
     * the view goes to the access point with the status error code, or -1 for any other exception.
     */
    private final void tryLoginWithStoredCredentials(final Function0<Unit> ifFailed) {
        this.logger.info("tryLoginWithStoredCredentials");
        Single single = this.authManager.loginWithStoredAccessToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final Function1<User, Unit> function1 = new Function1<User, Unit>() {
            @Override
            public Unit invoke(User user) {
                ifFailed.invoke();
                return Unit.INSTANCE;
            }
        };
        Consumer consumer = obj -> tryLoginWithStoredCredentials_u24lambda_u249(function1, obj);
        final Function1<Throwable, Unit> function12 = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                LauncherPresenter2.this.logger.error("Launcher.tryLoginWithStoredCredentials.Failed to login with stored credentials " + error.getMessage());
                LauncherView it = LauncherPresenter2.this.viewRef.get();
                if (it != null) {
                    int errorCode = -1;
                    if (error instanceof StatusException) {
                        // Status codes 800 and 810 also clear the stored user data before
                        // navigating; this happens only when a view is attached, because it sits
                        // inside the null check.
                        if (((StatusException) error).getStatus().getErrorCode() == 800 || ((StatusException) error).getStatus().getErrorCode() == 810) {
                            AuthManager.clearUserDataDefault(LauncherPresenter2.this.authManager, false, 1, null);
                        }
                        errorCode = ((StatusException) error).getStatus().getErrorCode();
                    }
                    it.navigateToAccessPoint(errorCode);
                }
                return Unit.INSTANCE;
            }
        };
        Disposable disposable = single.subscribe(consumer, obj -> tryLoginWithStoredCredentials_u24lambda_u2410(function12, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        this.disposables.add(disposable);
    }

    private static final void tryLoginWithStoredCredentials_u24lambda_u249(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void tryLoginWithStoredCredentials_u24lambda_u2410(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    /**
     * The synchronous handlers run in this order around the async config chain. When this method
     * runs on the main thread, the observeOn(mainThread) callbacks fire only after it returns, so
     * endedTripId from handleTripOperation is already set when checkUserHasTripOngoing reads it.
     */
    @Override // dk.privifen.mobile.feature.launcher.LauncherPresenter
    public void handleIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        handleBookingIntent(intent);
        handleNotificationIntent(intent);
        fetchConfigThenHandle(intent);
        handleTripOperation(intent);
        handleTripVehicleState(intent);
        handleDeleteAccountPush(intent);
    }

    /**
     * clear() keeps the composite usable, unlike dispose(). The bike listener registration is
     * removed separately because it is not an Rx disposable.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onActivityDestroy() {
        this.disposables.clear();
        ListenerRegistration listenerRegistration = this.tripListener;
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
    }

    /**
     * Only the ping is cancelled on stop; the rest of the chain keeps running until destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onActivityStop() {
        this.pingDisposables.clear();
    }

    /**
     * Despite its name, this calls loginWithStoredCredentials. The email argument selects the
     * follow-up: "" (plain launch) loads docking stations, and a ChangeEmail token links the token
     * first. Errors are handled like tryLoginWithStoredCredentials, including clearing user data
     * for codes 800 and 810.
     */
    private final void loginWithStoredToken(final String email) {
        this.logger.info("tryLoginWithStoredCredentials");
        Single single = this.authManager.loginWithStoredCredentials().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final LauncherPresenter2 presenter = this;
        Consumer consumer = obj -> loginWithStoredToken$lambda$0(email, presenter, obj);
        final Function1<Throwable, Unit> function12 = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                LauncherPresenter2.this.logger.error("Launcher.tryLoginWithStoredCredentials.Failed to login with stored credentials " + error.getMessage());
                LauncherView it = LauncherPresenter2.this.viewRef.get();
                if (it != null) {
                    int errorCode = -1;
                    if (error instanceof StatusException) {
                        if (((StatusException) error).getStatus().getErrorCode() == 800 || ((StatusException) error).getStatus().getErrorCode() == 810) {
                            AuthManager.clearUserDataDefault(LauncherPresenter2.this.authManager, false, 1, null);
                        }
                        errorCode = ((StatusException) error).getStatus().getErrorCode();
                    }
                    it.navigateToAccessPoint(errorCode);
                }
                return Unit.INSTANCE;
            }
        };

        Disposable disposable = single.subscribe(consumer, obj -> loginWithStoredToken$lambda$1(function12, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        this.disposables.add(disposable);
    }

    /**
     * The logged-in result is ignored; only the captured string decides between loading docking
     * stations and changeEmail.
     */
    private static final void loginWithStoredToken$lambda$0(String $token, LauncherPresenter2 this$0, Object obj) {
        Intrinsics.checkNotNullParameter($token, "$token");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if ($token.length() == 0) {
            this$0.loadDockingStations();
        } else {
            this$0.changeEmail($token);
        }
    }

    private static final void loginWithStoredToken$lambda$1(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    /**
     * Links the token to the profile; success and failure both continue to loadDockingStations, so
     * a failed email change is only logged and does not block launch.
     */
    private final void changeEmail(String email) {
        Single changeEmailRequest = this.profileManager.linkToken(email).subscribeOn(AndroidSchedulers.mainThread());
        final LauncherPresenter2 presenter = this;
        Consumer consumer = obj -> changeEmail_u24lambda_u245(presenter, obj);
        final Function1<Throwable, Unit> function12 = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                LauncherPresenter2.this.logger.error("Error when change email. " + error.getMessage());
                LauncherPresenter2.this.loadDockingStations();
                return Unit.INSTANCE;
            }
        };
        this.disposables.add(changeEmailRequest.subscribe(consumer, obj -> changeEmail_u24lambda_u246(function12, obj)));
    }

    private static final void changeEmail_u24lambda_u245(LauncherPresenter2 this$0, Object obj) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logger.info("Email is successfully changed");
        this$0.loadDockingStations();
    }

    private static final void changeEmail_u24lambda_u246(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    /**
     * A null bike shows the start screen, and a bike whose vehicle state is null gets no view call
     * at all. Otherwise the state is mapped to a ride action type: with a type, a RideAction goes
     * to the view; with no type, the map is shown.
     */
    private final void handleBikeState(BikeFirestore vehicle) {
        if (vehicle == null) {
            LauncherView it = this.viewRef.get();
            if (it != null) {
                it.showStartScreen();
            }
        } else {
            BikeFirestore.VehicleState vehicleState = vehicle.getVehicleState();
            if (vehicleState != null) {
                RideAction.Type rideActionTypeFromVehicleState = RideAction.Type.Companion.getRideActionTypeFromVehicleState(vehicleState);
                if (rideActionTypeFromVehicleState != null) {
                    RideAction.Subtype subtype;
                    // Only the END type gets the END_OUTSIDE_DOCK subtype; every other mapped type
                    // uses NONE.
                    if (rideActionTypeFromVehicleState == RideAction.Type.END) {
                        subtype = RideAction.Subtype.END_OUTSIDE_DOCK;
                    } else {
                        subtype = RideAction.Subtype.NONE;
                    }
                    RideAction action = new RideAction(Bike.Companion.from(vehicle), rideActionTypeFromVehicleState, subtype, null, null, 24, null);
                    LauncherView it2 = this.viewRef.get();
                    if (it2 != null) {
                        it2.handleAction(action);
                    }
                } else {
                    LauncherView it3 = this.viewRef.get();
                    if (it3 != null) {
                        it3.showMap();
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the parsed link. Login and Callback2 links log in directly with their tokens
     * and then load docking stations. A ChangeEmail link needs an existing session first. DeepLink
     * and any other result keep the normal stored-login path, with DeepLink also saving its
     * string. Stored credentials are tried before an access token alone, and with neither the view
     * goes to the access point.
     */
    private final void handleLoginLink(Intent intent) {
        final MagicLink link = this.appLinkManager.parse(intent);
        if (link instanceof MagicLink.Login) {
            Single magicLinkLogin = this.authManager.loginWithEmailToken(((MagicLink.Login) link).getToken()).subscribeOn(AndroidSchedulers.mainThread());
            final LauncherPresenter2 presenter = this;
            Consumer consumer = obj -> handleLoginLink_u24lambda_u240(presenter, obj);
            final Function1<Throwable, Unit> function12 = new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable error) {
                    LauncherPresenter2.this.logger.error("Login from Magic Link - failed: " + error.getMessage());
                    LauncherView it = LauncherPresenter2.this.viewRef.get();
                    if (it != null) {
                        // A StatusException passes its server error code to the access point; any
                        // other error passes -1.
                        it.navigateToAccessPoint(error instanceof StatusException ? ((StatusException) error).getStatus().getErrorCode() : -1);
                    }
                    return Unit.INSTANCE;
                }
            };
            this.disposables.add(magicLinkLogin.subscribe(consumer, obj -> handleLoginLink_u24lambda_u241(function12, obj)));
            return;
        }
        if (link instanceof MagicLink.ChangeEmail) {
            if (this.authManager.hasStoredCredentials()) {
                loginWithStoredToken(((MagicLink.ChangeEmail) link).getToken());
                return;
            }
            if (this.authManager.hasStoredAccessTokenOnly()) {
                tryLoginWithStoredCredentials(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        LauncherPresenter2.this.changeEmail(((MagicLink.ChangeEmail) link).getToken());
                        return Unit.INSTANCE;
                    }
                });
                return;
            }
            LauncherView it = this.viewRef.get();
            if (it != null) {
                // With no stored login there is nothing to attach the new email to, so the access
                // point opens with its default argument and the token is dropped.
                LauncherView.DefaultImpls.navigateToAccessPoint$default(it, null, 1, null);
                return;
            }
            return;
        }
        if (link instanceof MagicLink.Callback2) {
            MagicLink.Callback2 appleLink = (MagicLink.Callback2) link;
            // Passes the link's id token, authorization code and nonce to loginWithOidc; success
            // and failure are handled like the Login branch.
            Single appleLogin = this.authManager.loginWithOidc(appleLink.getIdToken(), appleLink.getAuthorizationCode(), appleLink.getNonce()).subscribeOn(AndroidSchedulers.mainThread());
            final LauncherPresenter2 presenter = this;
            Consumer consumer = obj -> handleLoginLink_u24lambda_u242(presenter, obj);
            final Function1<Throwable, Unit> function12 = new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable error) {
                    LauncherPresenter2.this.logger.error("Login from Apple - failed: " + error.getMessage());
                    LauncherView it = LauncherPresenter2.this.viewRef.get();
                    if (it != null) {
                        it.navigateToAccessPoint(error instanceof StatusException ? ((StatusException) error).getStatus().getErrorCode() : -1);
                    }
                    return Unit.INSTANCE;
                }
            };
            this.disposables.add(appleLogin.subscribe(consumer, obj -> handleLoginLink_u24lambda_u243(function12, obj)));
            return;
        }
        if (link instanceof MagicLink.DeepLink) {
            // Saving the deep link does not return, so a DeepLink still goes through the
            // stored-login branches below.
            this.pendingEmail = ((MagicLink.DeepLink) link).getDeepLink();
        }
        if (this.authManager.hasStoredCredentials()) {
            // The empty string tells loginWithStoredToken's success handler to skip the email
            // change and load docking stations.
            loginWithStoredToken("");
        } else if (this.authManager.hasStoredAccessTokenOnly()) {
            tryLoginWithStoredCredentials(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    LauncherPresenter2.this.loadDockingStations();
                    return Unit.INSTANCE;
                }
            });
        } else {
            LauncherView it2 = this.viewRef.get();
            if (it2 != null) {
                LauncherView.DefaultImpls.navigateToAccessPoint$default(it2, null, 1, null);
            }
        }
    }

    /**
     * Logs the login result and continues to loadDockingStations, the same next step as a plain
     * stored-credential launch.
     */
    private static final void handleLoginLink_u24lambda_u240(LauncherPresenter2 this$0, Object obj) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logger.info("Login from Magic Link - success: ", obj.toString());
        this$0.loadDockingStations();
    }

    private static final void handleLoginLink_u24lambda_u241(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    /**
     * Same follow-up as the Login branch, with a different log line.
     */
    private static final void handleLoginLink_u24lambda_u242(LauncherPresenter2 this$0, Object obj) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.logger.info("Login from Apple - success: ", obj.toString());
        this$0.loadDockingStations();
    }

    private static final void handleLoginLink_u24lambda_u243(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }
}
