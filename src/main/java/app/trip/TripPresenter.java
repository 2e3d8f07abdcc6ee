/*
 * Drives the screen of an ongoing bike trip: it watches the bike's vehicle state and Firestore
 * record, asks the backend whether the trip may be paused, resumed or ended, sends the return
 * command, and passes each outcome to a TripView callback or a LiveData field. Actions enter
 * through dispatchAction, which routes them to checkCanPause, checkCanResume, sendBikeStatus or
 * sendReturnBikeCommand. Each of these runs its request on the io scheduler, handles the result on
 * the main thread, and on error code 1100, 1602 or 1612 re-listens to the bike by visual id and
 * retries once. startTripUpdates feeds vehicle-state changes into handleTripState, which ends the
 * trip, asks for a return outside a dock, or refreshes the lock, battery and NFC display. The
 * pause fields are shared state: pause, resume and return update them, and finishTripState reads
 * them and then zeroes them. setTripView must run before any action, because these paths call
 * getTripCallback without a null check.
 */
package app.trip;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.EventBundleFactory;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.BookingManager;
import app.bike.DockStationRepository;
import app.bike.FirestoreChanges;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;

import app.booking2.ExpirationStore;

import app.core.AppConfig;
import app.core.FeedbackJsonKt;
import app.core.TripRepository;

import app.model.BuildFlavor;
import app.model.Environment;

import app.network.RestCallFactory;
import app.network.StatusException;

import app.nfc.NfcCardRepository;

import app.onboarding2.FlagStore;

import app.subscription.SubscriptionService;

import app.trip.state.LockStateTracker;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.JsonObject;

import dk.privifen.common.model.rest.data.CanReturnBikeResponseData;
import dk.privifen.common.model.rest.data.enclosed.ReturnBikeHereStatusType;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.BikeLockState;
import dk.privifen.mobile.model.BikeTripVehicleState;
import dk.privifen.mobile.model.BookingExpirationInfo;
import dk.privifen.mobile.model.FeedbackReport;
import dk.privifen.mobile.model.FirebaseStation;
import dk.privifen.mobile.model.IAsset;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.SelectedDockStation;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.model.eventMessage.EventMessage;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.DockStationViewModel;
import dk.privifen.mobile.ui.TextValueUtils;
import dk.privifen.mobile.ui.widget.VehicleCategory;

import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

import location.LocationFetcher;

import logging.Logger;
import logging.LoggerFactory;

import parking.ParkingStatus;
import parking.TripPauseLocation;

import query.BikeField;
import query.FirestoreFilter;

import report.ErrorInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * View model for the trip screen. It reuses inherited helpers from DockStationViewModel: its
 * disposables, location manager, station LiveData, selected-station flow, geofence fetch and
 * booking-expiration check.
 */
public final class TripPresenter extends DockStationViewModel {

    /**
     * Incremented each time the backend allows a pause. finishTripState copies it into the
     * analytics session and then resets it to zero.
     */
    private int pauseCount;
    /**
     * Incremented each time the backend allows a resume, and reset together with pauseCount.
     */
    private int resumeCount;

    /**
     * Latest registration returned by listenToBikes, set by startTripUpdates and
     * subscribeBikeUpdates. fetchActiveTripId treats null as "updates not started yet", and
     * unsubscribeFirestore removes the listener and nulls this field.
     */
    private ListenerRegistration fleetFirestoreListener;

    /**
     * True while the locked-bike marker is shown on the map.
     */
    private boolean markerLocked;

    /**
     * Screen callback supplied by setTripView. It is null until then, and almost every path
     * dereferences it.
     */
    private TripView tripCallback;
    /**
     * Last ride action built by createRideAction. showRideAction and getRideAction read it.
     */
    private RideAction rideAction;
    /**
     * Written only through setTripDetails, which also derives tripId from it. The retry lambdas
     * read the bike's communication id from here.
     */
    private TripDetails tripDetails;
    /**
     * Last locked flag passed to the view and the tracker. Null means none has been applied yet,
     * so the first applyLockState call always counts as a change.
     */
    private Boolean lockStateOpen;
    private Location location;
    /**
     * Decimal string of the trip id. maybeNotifyLocked compares it with the trip id stored in the
     * pause location.
     */
    private String tripId;

    /**
     * unsubscribeFirestore disposes this subscription when it is present and not yet disposed.
     */
    private Disposable tripDetailsSubscription;

    /**
     * Milliseconds spent paused in this trip. For example, a pause at 10,000 ms closed at 70,000
     * ms adds 60,000.
     */
    private long accumulatedPauseMs;
    /**
     * Start time of the open pause, or 0 when no pause is open. The resume and return paths add
     * time only when it is non-zero.
     */
    private long pauseStartMs;

    private final BikeRepository bikeRepository;
    private final AuthRepository authRepository;
    private final BookingManager bookingRepository;
    private final ExpirationStore bookingStorage;
    private final FlagStore appPrefs;
    private final DockStationRepository dockStationRepo;
    private final GeofenceRepository geoFenceRepository;
    private final GeofenceManager geofenceManager;
    private final SubscriptionService productsRepository;
    private final AppConfig config;
    private final NfcCardRepository nfcCardRepository;
    private final TenantSettings settingsRepository;
    private final RestCallFactory restCallFactory;
    private final LockStateTracker lockStateTracker;
    private final TripRepository tripRepository;
    private final TripStore tripStore;
    private final DockStationRepository dockStationRepository;

    private final Logger logger = LoggerFactory.Companion.getLogger(TripPresenter.class);
    private final MutableLiveData<TripDetails> tripDetailsLiveData = new MutableLiveData<>();
    private final MutableLiveData<BookingExpirationInfo> bookingExpirationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> bikeStoppedLiveData = new MutableLiveData<>();
    /**
     * Carries the NFC pairing outcome. On success it holds a fixed success key; on failure
     * postErrorEvent puts the error code text here.
     */
    private MutableLiveData<EventMessage> eventMessageLiveData = new MutableLiveData<>();

    /**
     * markActionInProgress writes the running action and the IN_PROGRESS status here.
     */
    private TripStateHolder actionState = new TripStateHolder();
    /**
     * Starts as UNKNOWN, so the first UNLOCKED state counts as a transition and clears any stored
     * pause marker.
     */
    private BikeLockState bikeLockState = BikeLockState.UNKNOWN;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean lockingRequested = true;

    /**
     * Hands part of the dependencies to the superclass and keeps every one in a field.
     * dockStationRepo is the instance given to super and used by refreshTrip and findStation.
     */
    public TripPresenter(BikeRepository bikeRepository, AuthRepository authRepository,
                         BookingManager bookingRepository, ExpirationStore bookingStorage,
                         FlagStore appPrefs, DockStationRepository dockStationRepo,
                         GeofenceRepository geoFenceRepository, GeofenceManager geofenceManager,
                         LocationFetcher locationManager, SubscriptionService productsRepository,
                         AppConfig config,
                         NfcCardRepository nfcCardRepository,
                         TenantSettings settingsRepository,
                         RestCallFactory callFactory,
                         LockStateTracker lockUnlockAnalyticsSupervisor,
                         TripRepository restoreStateManager,
                         TripStore tripStorage,
                         DockStationRepository dockingStationRepository) {

        super(dockStationRepo, geoFenceRepository, locationManager, productsRepository, bikeRepository,
                config, settingsRepository);

        this.bikeRepository = bikeRepository;
        this.authRepository = authRepository;
        this.bookingRepository = bookingRepository;
        this.bookingStorage = bookingStorage;
        this.appPrefs = appPrefs;
        this.dockStationRepo = dockStationRepo;
        this.geoFenceRepository = geoFenceRepository;
        this.geofenceManager = geofenceManager;
        this.productsRepository = productsRepository;
        this.config = config;
        this.nfcCardRepository = nfcCardRepository;
        this.settingsRepository = settingsRepository;
        this.restCallFactory = callFactory;
        this.lockStateTracker = lockUnlockAnalyticsSupervisor;
        this.tripRepository = restoreStateManager;
        this.tripStore = tripStorage;
        this.dockStationRepository = dockingStationRepository;
    }

    /**
     * Asks the backend whether the bike may be returned at the given location. doFinally hides the
     * progress message whether the request succeeds or fails. isRetry limits the listener-refresh
     * retry to a single attempt.
     */
    private final void sendBikeStatus(String bikeCommunicationId, Boolean hasPhoto, boolean isRetry, Location location) {
        logger.info("send to the BE the bike status.");
        getDisposables().add(bikeRepository.canReturnBike(bikeCommunicationId, location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getTripCallback().hideMessage())
                .subscribe(data -> {
                    // A positive answer marks END_TRIP_PENALTY as in progress and lets
                    // handleCanReturnBike choose the dialog. A negative answer shows the generic
                    // end-trip error.
                    if (data.getCanReturnTrip()) {
                        logger.info("check can return bike.success");
                        markActionInProgress(TripAction.END_TRIP_PENALTY);
                        handleCanReturnBike(data);
                    } else {
                        logger.info("check can return bike.failed");
                        TripView.TripViewDefaults.indicateEndTripError(getTripCallback(), null, null, false, null, null, null, null, 0, 255, null);
                    }
                }, error -> {
                    // The generic error is the default outcome. The branches below only replace
                    // the action, and the single action.run at the end shows exactly one result.
                    Runnable action = () -> TripView.TripViewDefaults.indicateEndTripError(getTripCallback(), null, null, false, null, null, null, null, 0, 255, null);
                    if (error instanceof StatusException) {
                        StatusException statusException = (StatusException) error;
                        ParkingStatus parkingStatus = ParkingStatus.finder.findByCode(statusException.getStatus().getErrorCode());
                        // A code known to ParkingStatus takes priority over every numeric branch.
                        // Its title, message, info, icon and colour are shown, and the
                        // second-to-last flag is true only when the status is hidden and
                        // orTrue(hasPhoto) is false.
                        if (parkingStatus != null) {
                            action = () -> getTripCallback().indicateEndTripError(parkingStatus.getTitleRes(), parkingStatus.getMessageRes(), false,
                                    parkingStatus.getInfoRes(), parkingStatus.getIconRes(), Boolean.TRUE,
                                    parkingStatus.isHidden() && !TextValueUtils.orTrue(hasPhoto), parkingStatus.getColorRes());
                        } else {
                            int errorCode = statusException.getStatus().getErrorCode();
                            // Any code other than the three retry codes keeps the generic error,
                            // except two. 2403 opens the pause dialog. 2405 records an
                            // END_DOCK_FULL action and enables unlock only when hasPhoto is TRUE;
                            // null counts as false.
                            if (errorCode != 1100 && errorCode != 1602 && errorCode != 1612) {
                                if (errorCode == 2403) {
                                    action = () -> getTripCallback().showPauseDialog();
                                } else if (errorCode == 2405) {
                                    action = () -> {
                                        createRideAction(RideAction.Type.END, RideAction.Subtype.END_DOCK_FULL, null, null);
                                        getTripCallback().setUnlockEnabled(hasPhoto != null ? hasPhoto.booleanValue() : false);
                                    };
                                }
                            } else if (isRetry) {
                                // On the retry pass, one of the three codes disables the lock
                                // button here. The generic error default then still runs at the
                                // end, so the user sees both.
                                getTripCallback().setLockEnabled(false);
                            } else {
                                // The first failure with 1100, 1602 or 1612 replaces the error
                                // with a no-op. subscribeBikeUpdates registers a new listener and
                                // immediately calls back, without waiting for data. The callback
                                // resends with isRetry true, using an empty id when the trip
                                // details have no bike.
                                action = () -> {
                                };
                                // Refresh the bike listener, then retry once
                                subscribeBikeUpdates(() -> {
                                    TripDetails details = getTripDetails();
                                    Bike bike;
                                    String communicationId;
                                    if (details != null && (bike = details.getBike()) != null) {
                                        communicationId = bike.retrieveCommunicationId();
                                    } else {
                                        communicationId = null;
                                    }
                                    sendBikeStatus(TextValueUtils.nullToEmpty(communicationId), hasPhoto, true, location);
                                });
                            }
                        }
                    }
                    // Runs the action chosen above, whether that is the default error, a
                    // replacement dialog, or the empty action used while a retry is pending.
                    action.run();
                }));
    }

    /**
     * Sends the return command. On success the photo-required flag becomes the paused state, and
     * an open pause is added to accumulatedPauseMs. The three retry codes refresh the bike listener
     * and retry once, and a second failure shows the generic error.
     */
    private final void sendReturnBikeCommand(String bikeCommunicationId, boolean isRetry) {
        // Closes any feedback dialog before the return command is sent.
        getTripCallback().hideFeedbackDialog();
        getDisposables().add(bikeRepository.sendCommand(bikeCommunicationId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getTripCallback().hideMessage())
                .subscribe(response -> {
                    logger.info("sitReturnBike command is successfully sent");
                    // The paused flag is set only when isPhotoRequired is TRUE. Null or false
                    // clears it.
                    bikeRepository.setPaused(Boolean.TRUE.equals(response.isPhotoRequired()));
                    // Closes an open pause interval into the total. pauseStartMs is not zeroed
                    // here; finishTripState resets it.
                    if (pauseStartMs != 0L) {
                        accumulatedPauseMs = accumulatedPauseMs + System.currentTimeMillis() - pauseStartMs;
                    }
                    // The view finishes the trip only after the backend has accepted the command.
                    getTripCallback().finishTrip();
                }, error -> {
                    logger.error("sitReturnBike command is failed. error = " + error.getMessage());
                    // The generic error is the default. On a retry pass that fails again with one
                    // of the three codes, this default is what gets shown.
                    Runnable action = () -> TripView.TripViewDefaults.indicateEndTripError(getTripCallback(), null, null, false, null, null, null, null, 0, 255, null);
                    if (error instanceof StatusException) {
                        StatusException statusException = (StatusException) error;
                        // Unlike sendBikeStatus, this branch shows only the ParkingStatus title
                        // and its hidden flag, through the defaults helper.
                        ParkingStatus parkingStatus = ParkingStatus.finder.findByCode(statusException.getStatus().getErrorCode());
                        if (parkingStatus != null) {
                            action = () -> TripView.TripViewDefaults.indicateEndTripError(getTripCallback(), parkingStatus.getTitleRes(), null, false,
                                    null, null, null, parkingStatus.isHidden(), 0, 186, null);
                        } else {
                            int errorCode = statusException.getStatus().getErrorCode();
                            // Here only 2403 has a special outcome, the pause dialog. 2405 and
                            // every other unmatched code keep the generic error.
                            if (errorCode != 1100 && errorCode != 1602 && errorCode != 1612) {
                                if (errorCode == 2403) {
                                    action = () -> getTripCallback().showPauseDialog();
                                }
                            } else if (!isRetry) {
                                // The first failure with a retry code suppresses the error and
                                // resends once through a fresh bike listener.
                                action = () -> {
                                };
                                subscribeBikeUpdates(() -> {
                                    TripDetails details = getTripDetails();
                                    Bike bike;
                                    String communicationId;
                                    if (details != null && (bike = details.getBike()) != null) {
                                        communicationId = bike.retrieveCommunicationId();
                                    } else {
                                        communicationId = null;
                                    }
                                    sendReturnBikeCommand(TextValueUtils.nullToEmpty(communicationId), true);
                                });
                            }
                        }
                    }
                    action.run();
                }));
    }

    /**
     * Records which trip action is running and marks it IN_PROGRESS in actionState.
     */
    private final void markActionInProgress(TripAction action) {
        actionState.setAction(action);
        actionState.setStatus(TripStatus.IN_PROGRESS);
    }

    /**
     * Finalises the analytics session, resets the pause counters and opens the rating dialog. The
     * session is filled only when it has a start location. The reset and the dialog happen in
     * every case.
     */
    private final void finishTripState() {
        EventBundleFactory.TripStateHolder session = EventBundleFactory.TripStateHolder.INSTANCE;
        if (session.getLocation() != null) {
            session.setActive(false);
            // The duration is in whole minutes since the session start timestamp, as the end-of-trip
            // screen records it; the short-trip check turns it back into seconds.
            session.setDuration((System.currentTimeMillis() - session.getStartTimestamp()) / 60000);
            // Distance is the straight-line metres from the session's start location to the
            // current fix. It is -1 when there is no current fix.
            Location currentLocation = getLocationManager().getCurrentLocation();
            float distance;
            if (currentLocation != null) {
                distance = currentLocation.distanceTo(session.getLocation());
            } else {
                distance = -1.0F;
            }
            session.setDistance(distance);
            // Whole minutes are multiplied back to seconds, so truncation can shorten a trip. For
            // example, 179,999 ms becomes 2 minutes, which is compared as 120 seconds against the
            // short-trip threshold.
            session.setShortTrip(session.getDuration() * 60 <= config.getShortTripThreshold());
            session.setPauseTotalDuration(accumulatedPauseMs);
            session.setPauseCounter(pauseCount);
            session.setResumeCounter(resumeCount);
        }
        // The counters are reset even when the session had no location, so the next trip starts
        // counting from zero.
        accumulatedPauseMs = 0L;
        pauseStartMs = 0L;
        pauseCount = 0;
        resumeCount = 0;
        getTripCallback().showRatingDialog();
    }

    /**
     * A StatusException posts its numeric error code as text. Any other error posts the fixed key
     * 13600.
     */
    private final void postErrorEvent(Throwable error) {
        if (error instanceof StatusException) {
            eventMessageLiveData.setValue(new EventMessage(false, String.valueOf(((StatusException) error).getStatus().getErrorCode()), null));
        } else {
            eventMessageLiveData.setValue(new EventMessage(false, "13600", null));
        }
    }

    /**
     * Used when the vehicle state says the trip is waiting to end. It stores an END_OUTSIDE_DOCK
     * action and then asks the user to return the bike.
     */
    private final void endTripOutsideDock() {
        createRideAction(RideAction.Type.END, RideAction.Subtype.END_OUTSIDE_DOCK, null, null);
        getTripCallback().showReturnBikeDialog();
    }

    /**
     * Resume path for UNLOCK_BIKE. It does nothing when the repository has no bike.
     */
    private final void startTripFromBike() {
        getTripCallback().getScreenHost();
        Bike bike = bikeRepository.getBike();
        if (bike != null) {
            checkCanResume(bike.retrieveCommunicationId(), false);
        }
    }

    /**
     * Starts listening for the trip's bike by its visual id, using an empty string when the id is
     * unknown. The new registration replaces the field.
     */
    private final void subscribeBikeUpdates(Runnable onSubscribed) {
        List<FirestoreFilter> filters = new ArrayList<>();
        String field = BikeField.VISUAL_ID.getFieldName();
        TripDetails details = this.tripDetails;
        Bike bike;
        String bikeVisualId;
        if (details != null && (bike = details.getBike()) != null) {
            bikeVisualId = bike.getBikeVisualId();
        } else {
            bikeVisualId = null;
        }
        filters.add(new FirestoreFilter(field, TextValueUtils.nullToEmpty(bikeVisualId), FirestoreFilter.FilterOperator.EQUAL));
        fleetFirestoreListener = bikeRepository.listenToBikes(filters);
        // The callback runs synchronously, right after registering. The retries that use it read
        // tripDetails as it is at that moment.
        onSubscribed.run();
    }

    /**
     * Builds the ride action and, when one exists, hands it to the view for display.
     */
    private final void showRideAction(RideAction.Type type, RideAction.Subtype subtype, RideAction.Type previousType, String fee) {
        createRideAction(type, subtype, previousType, fee);
        RideAction action = this.rideAction;
        if (action != null) {
            getTripCallback().showRideAction(action);
        }
    }

    /**
     * Controls the pause button, not the lock button. It is enabled when the bike is unlocked, or
     * when the bike is locked and the config allows manual locking. For example, locked with
     * manual locking off disables it.
     */
    private final void setLockEnabled(boolean locked) {
        getTripCallback().setPauseEnabled(!locked || config.isManualLockAllowed());
    }

    /**
     * Chooses the end-trip dialog from the backend's return status. A paused trip records PAUSE as
     * the previous action type.
     */
    private final void handleCanReturnBike(CanReturnBikeResponseData data) {
        BikeTripVehicleState state = bikeRepository.getVehicleState();
        RideAction.Type previousType;
        if (state != null && state.isTripPaused()) {
            previousType = RideAction.Type.PAUSE;
        } else {
            previousType = null;
        }
        String fee;
        // A fee is passed on only when it is non-null and non-zero. For example, 2.5 becomes
        // "2.5", while 0.0 becomes null and shows no fee.
        if (data.getFeePriceDecimal() != null && data.getFeePriceDecimal() != 0.0) {
            fee = String.valueOf(data.getFeePriceDecimal());
        } else {
            fee = null;
        }
        ReturnBikeHereStatusType returnBikeStatus = data.getReturnBikeStatus();
        // A missing status shows the generic error and stops.
        if (returnBikeStatus == null) {
            TripView.TripViewDefaults.indicateEndTripError(getTripCallback(), null, null, false, null, null, null, null, 0, 255, null);
            return;
        }
        RideAction.Type type;
        RideAction.Subtype subtype;
        // Cases that need a GPS parking photo break out of the switch to the photo step. All other
        // cases show their own dialog and return.
        switch (returnBikeStatus) {
            case OUTSIDE_STATION:
            case IN_PROHIBITED_ZONE:
            case OUTSIDE_SERVICE_AREA:
                // The three outside cases share END_OUTSIDE_DOCK. Without a photo requirement the
                // fee is shown with the action.
                if (data.isPhotoForDeviceGpsRequired()) {
                    type = RideAction.Type.END;
                    subtype = RideAction.Subtype.END_OUTSIDE_DOCK;
                    break;
                }
                showRideAction(RideAction.Type.END, RideAction.Subtype.END_OUTSIDE_DOCK, previousType, fee);
                return;
            case INSIDE_STATION_WITH_FREE_DOCKS:
                type = RideAction.Type.END;
                subtype = RideAction.Subtype.END_INSIDE_DOCK_POINT;
                // This case builds its action before the photo check, so the confirm dialog and
                // the fee message both use the same stored action.
                createRideAction(type, subtype, previousType, fee);
                if (data.isPhotoForDeviceGpsRequired()) {
                    break;
                }
                // Outside the PROTOTYPE environment, a non-empty fee is shown as a message instead
                // of the confirm dialog.
                if (BuildFlavor.instance.getEnvironment() != Environment.PROTOTYPE && fee != null && fee.length() != 0) {
                    getTripCallback().showErrorMessage(fee);
                    return;
                }
                getTripCallback().showConfirmDialog();
                return;
            case INSIDE_STATION_NO_FREE_DOCKS:
                if (data.isPhotoForDeviceGpsRequired()) {
                    type = RideAction.Type.END;
                    subtype = RideAction.Subtype.END_DOCK_FULL;
                    break;
                }
                // When the dock is full and no photo is needed, the action is shown without a fee.
                showRideAction(RideAction.Type.END, RideAction.Subtype.END_DOCK_FULL, previousType, null);
                return;
            case INSIDE_STATION_DOCKED:
                if (data.isPhotoForDeviceGpsRequired()) {
                    type = RideAction.Type.END;
                    subtype = RideAction.Subtype.END_INSIDE_DOCK_POINT;
                    break;
                }
                showRideAction(RideAction.Type.END, RideAction.Subtype.END_INSIDE_DOCK_POINT, previousType, null);
                return;
            default:
                TripView.TripViewDefaults.indicateEndTripError(getTripCallback(), null, null, false, null, null, null, null, 0, 255, null);
                return;
        }
        // A parking photo is required before the trip can end
        createRideAction(type, subtype, previousType, fee);
        // Sends the user to the photo screen. The action stored just above includes the fee even
        // for the full-dock and docked cases.
        TripView.TripViewDefaults.goToPhoto(getTripCallback(), false, 1, null);
    }

    /**
     * The view and the tracker hear about a change only when the locked flag differs from the last
     * one applied. The pause button is refreshed on every call.
     */
    private final void applyLockState(boolean locked) {
        if (isLockStateChanged(locked)) {
            lockStateOpen = locked;
            getTripCallback().setBikeLocked(locked);
            lockStateTracker.onLockStateChange(locked, tripDetails);
        }
        setLockEnabled(locked);
    }

    /**
     * A null previous value counts as a change.
     */
    private final boolean isLockStateChanged(boolean locked) {
        Boolean currentLockState = lockStateOpen;
        return currentLockState == null || !currentLockState.equals(locked);
    }

    /**
     * Maps LOCKED to LOCKED, RUNNING to UNLOCKED, and anything else, including null, to UNKNOWN.
     * The view is told the bike is locked only for LOCKED, so an unknown state shows as unlocked.
     */
    private final void updateLockState(BikeFirestore.VehicleState state) {
        logger.info("updateLockState() " + state);
        BikeLockState newLockState;
        if (state == BikeFirestore.VehicleState.LOCKED) {
            newLockState = BikeLockState.LOCKED;
        } else if (state == BikeFirestore.VehicleState.RUNNING) {
            newLockState = BikeLockState.UNLOCKED;
        } else {
            newLockState = BikeLockState.UNKNOWN;
        }
        // The state is stored before applyLockState, so the marker logic runs before the view's
        // lock display is updated.
        setBikeLockState(newLockState);
        applyLockState(state == BikeFirestore.VehicleState.LOCKED);
    }

    /**
     * Pause path for LOCK_BIKE. Without a screen host it only logs; otherwise it checks with the
     * backend whether the current bike may pause.
     */
    private final void lockBike() {
        BaseActivity activity = getTripCallback().getScreenHost();
        if (activity == null) {
            logger.error("lockBike. Activity is null. Operation not processed");
        }
        if (activity != null) {
            Bike bike = bikeRepository.getBike();
            if (bike != null) {
                checkCanPause(bike.retrieveCommunicationId(), false);
            }
        }
    }

    /**
     * Shows the locked marker only when the bike is locked, a pause location is stored, the marker
     * is not already visible, and the stored trip id matches. It is called from both
     * setBikeLockState and setTripId, so whichever of the two arrives second shows the marker.
     */
    private final void maybeNotifyLocked() {
        if (bikeLockState == BikeLockState.LOCKED) {
            TripPauseLocation pauseLocation = tripStore.getTripPauseLocation();
            logger.info("maybeLockLocked() marker visible: " + markerLocked + ", tripId: " + tripId + ", stored tripId: "
                    + (pauseLocation != null ? pauseLocation.getTripId() : null));
            if (pauseLocation != null && !markerLocked && Objects.equals(tripId, pauseLocation.getTripId())) {
                onLockLocked(pauseLocation.getLatitude(), pauseLocation.getLongitude());
            }
        }
    }

    /**
     * The ended state is checked before waiting-for-end. Only a running trip updates the lock,
     * battery and NFC display.
     */
    private final void handleTripState(BikeTripVehicleState tripState) {
        if (tripState.isTripEnded()) {
            finishTripState();
        } else if (tripState.isTripWaitingForEnd()) {
            endTripOutsideDock();
        } else {
            updateLockState(tripState.getVehicleState());
            updateBatteryLevel(tripState);
            updateNfcCard(tripState);
        }
    }

    /**
     * Centres the map on the stored pause point and records that the marker is visible.
     */
    private final void onLockLocked(double latitude, double longitude) {
        logger.info("onLockLocked()");
        getTripCallback().showLocationOnMap(latitude, longitude);
        markerLocked = true;
    }

    private final void onLockUnlocked() {
        logger.info("onLockUnlocked()");
        // Clearing the stored pause location keeps maybeNotifyLocked from showing the marker again
        // after unlocking.
        tripStore.clearTripPauseLocation();
        getTripCallback().hideProgress();
        markerLocked = false;
    }

    private final void updateBatteryLevel(BikeTripVehicleState tripState) {
        Number batteryPercentage = tripState.getBatteryPercentage();
        if (batteryPercentage != null) {
            // The percentage is truncated, so for example 87.9 is shown as 87.
            int level = batteryPercentage.intValue();
            getTripCallback().showBatteryLevel(level);
        }
    }

    /**
     * First end-trip check, with retry still available. It does nothing when the repository has no
     * bike.
     */
    private final void sendEndTripStatus(Boolean hasPhoto, Location location) {
        Bike bike = bikeRepository.getBike();
        if (bike != null) {
            sendBikeStatus(bike.retrieveCommunicationId(), hasPhoto, false, location);
        }
    }

    private final void updateNfcCard(BikeTripVehicleState tripState) {
        Number nfcCardId = tripState.getNfcCardId();
        if (nfcCardId != null) {
            long nfcId = nfcCardId.longValue();
            // Only positive card ids open the pairing dialog; 0 and negative ids are ignored.
            if (nfcId > 0L) {
                getTripCallback().showNfcCardPairingDialog(nfcId);
            }
        }
    }

    private final void startReturnBike() {
        getTripCallback().getScreenHost();
        Bike bike = bikeRepository.getBike();
        if (bike != null) {
            // Stamps the session's pause start before the return command goes out.
            EventBundleFactory.TripStateHolder.INSTANCE.setPauseStartTime(System.currentTimeMillis());
            getTripCallback().hideFeedbackDialog();
            sendReturnBikeCommand(bike.retrieveCommunicationId(), false);
        }
    }

    /**
     * Stores the new state and reacts to it. LOCKED rechecks the marker every time, while the
     * marker flag stops duplicates. UNLOCKED clears the marker only on a transition from another
     * state.
     */
    private final void setBikeLockState(BikeLockState newLockState) {
        BikeLockState previousBikeLockState = this.bikeLockState;
        this.bikeLockState = newLockState;
        logger.info("bikeLockState set() " + newLockState + ", old: " + previousBikeLockState);
        if (BikeLockState.LOCKED == newLockState) {
            maybeNotifyLocked();
        } else if (BikeLockState.UNLOCKED == newLockState && previousBikeLockState != newLockState) {
            onLockUnlocked();
        }
    }

    private final void setTripDetails(TripDetails details) {
        this.tripDetails = details;
        Long detailsTripId;
        String tripIdData;
        // Converts the Long id to text, for example 42L to "42". Null details or a null id give a
        // null tripId. Either way, setTripId rechecks the locked marker.
        if (details != null && (detailsTripId = details.getTripId()) != null) {
            tripIdData = detailsTripId.toString();
        } else {
            tripIdData = null;
        }
        setTripId(tripIdData);
    }

    /**
     * Turns off the locking request, saves the phone's pause location, and tells the tracker a
     * lock was requested, in that order. The location is saved before LOCK_BIKE is dispatched, so
     * a locked state reported later can find it.
     */
    private final void onLockBike() {
        setLockingRequested(false);
        onUserStartedLocking();
        lockStateTracker.markLockAction();
        dispatchAction(TripAction.LOCK_BIKE, Boolean.FALSE, null);
    }

    /**
     * Asks the backend whether the trip may pause. isRetry limits the listener-refresh retry to a
     * single attempt.
     */
    private final void checkCanPause(String bikeCommunicationId, boolean isRetry) {
        logger.info("check if the user can pause a trip.");
        getTripCallback().hideFeedbackDialog();
        getDisposables().add(bikeRepository.canPauseTrip(bikeCommunicationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getTripCallback().hideMessage())
                .subscribe(canPause -> {
                    if (canPause) {
                        // An allowed pause opens the interval now and counts one pause before
                        // showing the PAUSE action.
                        pauseStartMs = System.currentTimeMillis();
                        pauseCount = pauseCount + 1;
                        showRideAction(RideAction.Type.PAUSE, RideAction.Subtype.NONE, null, null);
                    } else {
                        // A refusal shows the pause error through the defaults helper.
                        TripView.TripViewDefaults.indicatePauseTripError(getTripCallback(), null, null, false, 7, null);
                    }
                }, error -> {
                    logger.error("check can pause trip.error " + error.getMessage());
                    // The default is to show nothing, so errors that are not StatusException, and
                    // unmatched codes, leave no message.
                    Runnable action = () -> {
                    };
                    if (error instanceof StatusException) {
                        int errorCode = ((StatusException) error).getStatus().getErrorCode();
                        ParkingStatus parkingStatus = ParkingStatus.finder.findByCode(errorCode);
                        if (parkingStatus != null) {
                            action = () -> getTripCallback().indicatePauseTripError(parkingStatus.getTitleRes(), parkingStatus.getMessageRes(), false);
                        } else if (errorCode == 1100 || errorCode == 1602 || errorCode == 1612) {
                            if (isRetry) {
                                action = () -> TripView.TripViewDefaults.indicatePauseTripError(getTripCallback(), null, null, false, 7, null);
                            } else {
                                subscribeBikeUpdates(() -> {
                                    TripDetails details = getTripDetails();
                                    Bike bike;
                                    String communicationId;
                                    if (details != null && (bike = details.getBike()) != null) {
                                        communicationId = bike.retrieveCommunicationId();
                                    } else {
                                        communicationId = null;
                                    }
                                    checkCanPause(TextValueUtils.nullToEmpty(communicationId), true);
                                });
                            }
                        }
                    }
                    action.run();
                }));
    }

    /**
     * Package-visible. It captures the repository's current bike, which may be null, together with
     * the action type, subtype, previous type and fee.
     */
    final void createRideAction(RideAction.Type type, RideAction.Subtype subtype, RideAction.Type previousType, String fee) {
        Bike bike = bikeRepository.getBike();
        rideAction = new RideAction(bike, type, subtype, previousType, fee);
    }

    /**
     * Asks the backend whether a paused trip may resume.
     */
    private final void checkCanResume(String bikeCommunicationId, boolean isRetry) {
        logger.info("check if the user can resume a trip.");
        getTripCallback().hideFeedbackDialog();
        getDisposables().add(bikeRepository.canResumeTrip(bikeCommunicationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getTripCallback().hideMessage())
                .subscribe(canResume -> {
                    if (canResume) {
                        // Closes the open pause into the total. For example, a pause from 10,000
                        // ms to 70,000 ms adds 60,000, and pauseStartMs is then zeroed.
                        if (pauseStartMs != 0L) {
                            accumulatedPauseMs = accumulatedPauseMs + System.currentTimeMillis() - pauseStartMs;
                        }
                        resumeCount = resumeCount + 1;
                        pauseStartMs = 0L;
                        showRideAction(RideAction.Type.RESUME, RideAction.Subtype.NONE, null, null);
                    } else {
                        // A refusal disables the lock button on the view.
                        getTripCallback().setLockEnabled(false);
                    }
                }, error -> {
                    logger.error("check can pause trip.error " + error.getMessage());
                    if (error instanceof StatusException) {
                        int errorCode = ((StatusException) error).getStatus().getErrorCode();
                        // Because && binds tighter than ||, this reads as "not a retry code, or
                        // already retried". For example, a first 1602 refreshes the listener and
                        // retries, while a second 1602 disables the lock button. Errors that are
                        // not StatusException are only logged.
                        if (errorCode != 1100 && errorCode != 1602 && errorCode != 1612 || isRetry) {
                            getTripCallback().setLockEnabled(false);
                        } else {
                            subscribeBikeUpdates(() -> {
                                TripDetails details = getTripDetails();
                                Bike bike;
                                String communicationId;
                                if (details != null && (bike = details.getBike()) != null) {
                                    communicationId = bike.retrieveCommunicationId();
                                } else {
                                    communicationId = null;
                                }
                                checkCanResume(TextValueUtils.nullToEmpty(communicationId), true);
                            });
                        }
                    }
                }));
    }

    /**
     * The same LiveData that receives the confirmNfcCardPairing results.
     */
    public final MutableLiveData<EventMessage> getNfcAssociationEvent() {
        return eventMessageLiveData;
    }

    /**
     * Returns the service opening hours and time zone pair from the geofence repository.
     */
    public final Pair<String, String> getGeofenceInfo() {
        return geoFenceRepository.getServiceOpenHoursWithTimeZone();
    }

    public final String getBikeFleet() {
        Bike bike = bikeRepository.getBike();
        return bike != null ? bike.getFleet() : null;
    }

    public final GeofenceRepository getGeoFenceRepository() {
        return geoFenceRepository;
    }

    public final GeofenceManager getGeofenceManager() {
        return geofenceManager;
    }

    public final LockStateTracker getLockStateTracker() {
        return lockStateTracker;
    }

    public final SubscriptionService getProductsRepository() {
        return productsRepository;
    }

    public final RideAction getRideAction() {
        return rideAction;
    }

    public final TenantSettings getSettingsRepository() {
        return settingsRepository;
    }

    public final MutableLiveData<Boolean> getBikeStoppedLiveData() {
        return bikeStoppedLiveData;
    }

    public final TripView getTripCallback() {
        return tripCallback;
    }

    public final TripDetails getTripDetails() {
        return tripDetails;
    }

    /**
     * Routes a screen action to its handler, and ignores any other action. The location is used
     * only for END_TRIP_PENALTY. UNLOCK_BIKE notifies the tracker before the resume check.
     */
    public final void dispatchAction(TripAction action, Boolean hasPhoto, Location location) {
        switch (action) {
            case END_TRIP_PENALTY:
                sendEndTripStatus(hasPhoto, location);
                break;
            case LOCK_BIKE:
                lockBike();
                break;
            case UNLOCK_BIKE:
                lockStateTracker.markUnlockAction();
                startTripFromBike();
                break;
            case RETURN_BIKE:
                startReturnBike();
                break;
            default:
                break;
        }
    }

    /**
     * Loads trip details by id into tripDetailsLiveData. Observers receive null when the load
     * fails.
     */
    public final void loadTripDetails(Long tripDetailsId) {
        logger.info("getTripDetails()");
        Disposable disposable = bikeRepository.fetchTripDetailsById(tripDetailsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    logger.info("getTripDetails(). success");
                    getTripDetailsLiveData().setValue(result.getValue());
                }, error -> {
                    logger.error("getTripDetails(). errorMessage " + error.getMessage());
                    getTripDetailsLiveData().setValue(null);
                });
        getDisposables().add(disposable);
    }

    /**
     * Starts only when the repository has a bike id. It follows vehicle-state changes and listens
     * for the bike's Firestore record by numeric id.
     */
    public final void startTripUpdates() {
        Number bikeIdNumber = bikeRepository.getBikeId();
        if (bikeIdNumber != null) {
            int bikeId = bikeIdNumber.intValue();
            // distinctUntilChanged drops a state equal to the previous one, so handleTripState
            // runs only on real changes.
            getDisposables().add(bikeRepository.getVehicleStateSubject().distinctUntilChanged().subscribe(state -> handleTripState(state)));
            List<FirestoreFilter> filters = new ArrayList<>();
            filters.add(new FirestoreFilter(BikeField.BIKE_ID.getFieldName(), Integer.valueOf(bikeId), FirestoreFilter.FilterOperator.EQUAL));
            fleetFirestoreListener = bikeRepository.listenToBikes(filters);
        }
    }

    public final MutableLiveData<TripDetails> getTripDetailsLiveData() {
        return tripDetailsLiveData;
    }

    public final TripStore getTripStorage() {
        return tripStore;
    }

    public final void setLockingRequested(boolean requested) {
        lockingRequested = requested;
    }

    /**
     * Disposes the subscription when it is still live and removes the Firestore listener.
     */
    public final void unsubscribeFirestore() {
        Disposable subscription = this.tripDetailsSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            Disposable currentSubscription = this.tripDetailsSubscription;
            if (currentSubscription != null) {
                currentSubscription.dispose();
            }
        }
        ListenerRegistration listener = fleetFirestoreListener;
        if (listener != null) {
            listener.remove();
        }
        // Nulling the field lets fetchActiveTripId start the updates again later.
        fleetFirestoreListener = null;
    }

    /**
     * Counts finished trips for the feedback prompt. An existing report goes up by one (3 becomes
     * 4) and gets a new sent date only when sent is true.
     */
    public final void saveFeedbackReport(boolean sent) {
        FeedbackReport report = tripStore.getFeedbackReport();
        if (report != null) {
            report.setTripCount(report.getTripCount() + 1);
            if (sent) {
                report.setLastSentDate(Calendar.getInstance().getTimeInMillis());
            }
        } else {
            // A first report starts at count 1 with the current time as its date, whether or not
            // it was sent.
            report = new FeedbackReport(Calendar.getInstance().getTimeInMillis(), 1);
        }
        tripStore.saveFeedbackReport(report);
    }

    /**
     * Asks for confirmation while the store says the dialog is needed; otherwise it locks straight
     * away.
     */
    public final void pauseTrip() {
        if (tripStore.isLockDialogNeeded()) {
            getTripCallback().showEndTripConfirmation();
        } else {
            onLockBike();
        }
    }

    /**
     * Entry point after the user confirms, skipping the dialog check.
     */
    public final void confirmPause() {
        onLockBike();
    }

    /**
     * Saves the phone's current position with the trip id, so the locked marker can be placed
     * later. Without a trip id or a location fix, nothing is saved and an error is logged.
     */
    public final void onUserStartedLocking() {
        String tripId = this.tripId;
        if (tripId != null) {
            Location location = getLocationManager().getCurrentLocation();
            if (location != null) {
                logger.info("onUserStartedLocking() " + tripId + ", " + location);
                TripPauseLocation pauseLocation = new TripPauseLocation(location.getLatitude(), location.getLongitude(), tripId);
                tripStore.saveTripPauseLocation(pauseLocation);
                return;
            }
        }
        logger.error("onUserStartedLocking() failed to fetch trip ID or phone location");
    }

    /**
     * The finished ride's bike is let go here (the repository is reset), so the stop event is
     * posted only once per bike and the next ride's bike is not taken for another. Later calls do
     * nothing.
     */
    public final void sendBikeStop() {
        if (bikeRepository.getBike() != null) {
            bikeRepository.reset();
            bikeStoppedLiveData.setValue(Boolean.TRUE);
        }
    }

    /**
     * Maps the bike's category label to a VehicleCategory. It falls back to EBIKE when there is no
     * bike or the label is not recognised.
     */
    public final VehicleCategory getPendingNfcCard() {
        Bike bike = bikeRepository.getBike();
        VehicleCategory category = VehicleCategory.companion.fromLabel(bike != null ? bike.getCategory() : null);
        return category == null ? VehicleCategory.EBIKE : category;
    }

    /**
     * Runs the inherited booking-expiration check and publishes the results to
     * bookingExpirationLiveData.
     */
    public final void observeBookings() {
        super.checkBookingExpiration(bookingStorage, bookingRepository, bookingExpirationLiveData);
    }

    /**
     * Returns null when there is no bike or no model; otherwise the model text is looked up as an
     * IAsset.Model.
     */
    public final IAsset.Model getBikeModel() {
        Bike bike = bikeRepository.getBike();
        if (bike != null) {
            String model = bike.getModel();
            if (model != null) {
                return IAsset.Model.Companion.getEnumByValue(model);
            }
        }
        return null;
    }

    /**
     * Loads the active trip. When one is present it is stored, the fleet is passed to the caller,
     * and the details are shown; when none is present, or on error, the details are hidden.
     */
    public final void fetchActiveTripId(Function1<? super String, Unit> fleet) {
        getDisposables().add(tripRepository.getTripDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isPresent()) {
                        setTripDetails(result.getValue());
                        // The details bring the bike id, which startTripUpdates in onStart may
                        // not have had yet on the screen's first start.
                        if (fleetFirestoreListener == null) {
                            startTripUpdates();
                        }
                        TripDetails details = getTripDetails();
                        // The fleet comes from the details just stored, and may be null.
                        fleet.invoke(details != null ? details.retrieveFleet() : null);
                        getTripCallback().showTripDetails(result.getValue());
                    } else {
                        getTripCallback().hideTripDetails();
                    }
                }, error -> {
                    getTripCallback().hideTripDetails();
                    logger.error("TripPresenter.checkTripState - " + error.getLocalizedMessage());
                }));
    }

    /**
     * Builds the feedback JSON from the bike visual id and the current geofence id, then sends it.
     * The result is reported through onComplete or onError.
     */
    public final void sendFeedbackReport(Function0<Unit> onComplete, Function1<? super ErrorInfo, Unit> onError) {
        JsonObject json = new JsonObject();
        // Reads from the LiveData filled by loadTripDetails, not from the tripDetails field.
        TripDetails details = tripDetailsLiveData.getValue();
        Bike bike;
        String bikeVisualId;
        if (details != null && (bike = details.getBike()) != null) {
            bikeVisualId = bike.getBikeVisualId();
        } else {
            bikeVisualId = null;
        }
        Geofence geofence = geoFenceRepository.getCurrentGeofence();
        JsonObject report = FeedbackJsonKt.buildTripFeedback$default(json, 5, bikeVisualId,
                geofence != null ? Integer.valueOf(geofence.getId()) : null, null, 8, null);
        getDisposables().add(restCallFactory.sendFeedback(report)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    logger.info("sendReport() success, report : " + response);
                    onComplete.invoke();
                }, error -> {
                    ErrorInfo errorInfo;
                    if (error instanceof StatusException) {
                        int errorCode = ((StatusException) error).getStatus().getErrorCode();
                        // Codes 18000 and 18001 map to GEOFENCE_NOT_FOUND. Every other failure
                        // maps to GENERIC.
                        if (errorCode == 18000 || errorCode == 18001) {
                            errorInfo = ErrorInfo.GEOFENCE_NOT_FOUND;
                        } else {
                            errorInfo = ErrorInfo.GENERIC;
                        }
                    } else {
                        errorInfo = ErrorInfo.GENERIC;
                    }
                    onError.invoke(errorInfo);
                }));
    }

    /**
     * Confirms pairing of the card and reports the result through eventMessageLiveData.
     */
    public final void confirmNfcCardPairing(long cardId) {
        Disposable disposable = nfcCardRepository.confirmPairing(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    logger.info("confirmNfcCardPairing success");
                    eventMessageLiveData.setValue(new EventMessage(true, "NFC_PAIRING_SUCCESS", null));
                }, error -> postErrorEvent(error));
        getDisposables().add(disposable);
    }

    public final void setLastKnownLocation(Location location) {
        this.location = location;
    }

    /**
     * Declines pairing of the card. Both success and failure are only logged; no event is posted.
     */
    public final void declineNfcCardPairing(long cardId) {
        Disposable disposable = nfcCardRepository.declinePairing(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> logger.info("declineNfcCardPairing success"),
                        error -> logger.errorWithCause("declineNfcCardPairing : Error", error));
        getDisposables().add(disposable);
    }

    public final void setFeedbackPending(boolean pending) {
        tripStore.setFeedbackPending(pending);
    }

    public final void setTripView(TripView tripCallback) {
        this.tripCallback = tripCallback;
    }

    /**
     * Stores the id and rechecks whether the locked marker should now appear.
     */
    public final void setTripId(String tripId) {
        this.tripId = tripId;
        logger.info("tripId set() " + tripId);
        maybeNotifyLocked();
    }

    /**
     * Starts loading and tracking the station's updates and fetches the geofences for it.
     */
    public final void refreshTrip(String station) {
        logger.info("[DRAW] " + station);
        dockStationRepo.loadAndTrackStationUpdates(false, station);
        fetchGeoFences(station);
    }

    /**
     * Linear scan of the loaded stations. It returns the first with a matching id, or null when
     * none matches.
     */
    public final FirebaseStation findStation(int stationId) {
        for (FirebaseStation station : dockStationRepo.getStations()) {
            if (station.getId() == stationId) {
                return station;
            }
        }
        return null;
    }

    public final String getBikeVisualId() {
        Bike bike = bikeRepository.getBike();
        return bike != null ? bike.getBikeVisualId() : null;
    }

    public final MutableLiveData<BookingExpirationInfo> getBookingExpiration() {
        return bookingExpirationLiveData;
    }

    public final AppConfig getConfig() {
        return config;
    }

    // Area: trip3
    public final String getTripId() {
        return tripId;
    }

    /**
     * The pause dialog's answer is kept in the trip store, so the next pause asks again only while
     * it is stored as needed.
     */
    public final void setPauseConfirmed(boolean confirmed) {
        // The flag is stored as given, so true keeps the confirmation dialog for the next
        // pauseTrip and false skips it.
        tripStore.setLockDialogNeeded(confirmed);
    }

    public final MutableLiveData<FirestoreChanges<FirebaseStation>> getStationChanges() {
        return getStations();
    }

    public final LiveData<SelectedDockStation> getSelectedDockStation() {
        return getSelectedStationFlow();
    }

    // Area: trip4
    /** The screen's form without a location: actions that need none. */
    public final void dispatchAction(TripAction action, Boolean hasPhoto) {
        // Passes a null location. For END_TRIP_PENALTY, the return check is then sent without a
        // location.
        dispatchAction(action, hasPhoto, null);
    }
}
