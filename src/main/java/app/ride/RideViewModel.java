/*
 * Runs one ride action (start, pause, resume or end) against the bike repository and reports the
 * outcome through LiveData. executeRideAction dispatches on the RideAction's type. START only
 * binds the Firestore bike listener, while pause, resume and end go to the repository; startTrip
 * is a separate public entry. Each repository call runs on the io scheduler, delivers on the main
 * thread and is added to the inherited disposables. A success hands the vehicle's visual id to
 * verifyTutorialStep, which watches trip state and posts the verifier's result. A failure either
 * retries once through resumeActiveTrip or becomes an ActionError on tripResult. Separately, a
 * bike listener rebinds a dock station listener whose GeoPoint lands in locationLiveData;
 * rideAction and verifier must be set before any action completes.
 */
package app.ride;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.ActionError;
import app.analytics.ActionResult;
import app.analytics.EventBundleFactory;
import app.analytics.FlowAction;
import app.analytics.TripErrorType;
import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.core.AppPackage;
import app.core.Optional;
import query.BikeField;
import query.CommonField;
import query.DockStationField;
import query.FirestoreCollection;
import query.FirestoreFilter;
import logging.Logger;
import logging.LoggerFactory;
import app.network.StatusException;
import app.trip.TripStore;
import app.trip.state.LockStateTracker;
import location.LocationFetcher;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import dk.privifen.common.model.rest.data.CommandResponse;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.BikeTripVehicleState;
import dk.privifen.mobile.model.DockStationFirestore;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.RideActionTutorialVerifier;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BikeViewModel;
import dk.privifen.mobile.ui.TextValueUtils;

import parking.ParkingStatus;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class RideViewModel extends BikeViewModel {

    /**
     * Firestore listener handles. Both are removed and nulled in onCleared, and
     * dockStationSubscription is also replaced on each bike snapshot that has a document.
     */
    private ListenerRegistration bikeSubscription, dockStationSubscription;
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(RideViewModelFactory.class);
    private final BikeRepository bikeRepository;
    private final AuthRepository authRepository;
    private final AuthManager authManager;
    private final AppConfig config;
    private final TripStore tripStorage;
    private final LockStateTracker analyticsSupervisor;
    private final LocationFetcher locationManager;
    private final TenantSettings settingsRepository;
    private final GeofenceRepository geoFenceRepository;
    private final FirebaseFirestore firestore;
    /**
     * Written only from this class: by handleStartError, handleRideError and the timeout branch of
     * verifyTutorialStep. tripResultLiveData below is the same object, typed as read-only LiveData
     * so observers cannot post to it.
     */
    private final MutableLiveData<ActionError> tripResult = new MutableLiveData<>();
    private final LiveData<ActionError> tripResultLiveData = tripResult;
    private Location lastLocation;
    /**
     * -1 marks no ride step. endTrip treats -1 together with a null communicationId as the case
     * that needs the canReturnBike check before the end command.
     */
    private int rideStep = -1;
    /**
     * Null until setCommunicationId is called. Read only by the END branch of executeRideAction,
     * which passes it to endTrip.
     */
    private String communicationId;
    /**
     * Public, but must be set before executeRideAction, any success callback or startTripDefaults
     * runs. getRideAction and getVerifier throw while their field is unset.
     */
    public RideAction rideAction;
    public RideActionTutorialVerifier verifier;
    /**
     * Carries the dock station's location from DockStationSnapshotListener. Null is posted on
     * listener errors, null snapshots, empty results, and a document that does not map to a
     * DockStationFirestore.
     */
    private MutableLiveData<GeoPoint> locationLiveData = new MutableLiveData<>();

    public RideViewModel(
            BikeRepository bikeRepository,
            AuthManager authManager,
            AppConfig config,
            TripStore tripStorage,
            AuthRepository authRepository,
            LockStateTracker lockUnlockAnalyticsSupervisor,
            LocationFetcher locationManager,
            TenantSettings settingsRepository,
            GeofenceRepository geoFenceRepository
    ) {
        super(bikeRepository);
        // Each check throws on a null argument before any field is assigned, so a missing
        // dependency fails at construction rather than at the first ride action.
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(tripStorage, "tripStorage");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(lockUnlockAnalyticsSupervisor, "lockUnlockAnalyticsSupervisor");
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(geoFenceRepository, "geoFenceRepository");
        this.bikeRepository = bikeRepository;
        this.authManager = authManager;
        this.config = config;
        this.tripStorage = tripStorage;
        this.authRepository = authRepository;
        this.analyticsSupervisor = lockUnlockAnalyticsSupervisor;
        this.locationManager = locationManager;
        this.settingsRepository = settingsRepository;
        this.geoFenceRepository = geoFenceRepository;

        // The default Firestore instance is taken once here and shared by both listener queries in
        // bindBikeSubscription and bindDockStationSubscription.
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Intrinsics.checkNotNullExpressionValue(firestore, "getInstance(...)");
        this.firestore = firestore;
    }

    public final void setLastLocation(Location location) {
        lastLocation = location;
    }

    public final void setCommunicationId(String communicationId) {
        this.communicationId = communicationId;
    }

    public final void setRideStep(int rideStep) {
        this.rideStep = rideStep;
    }

    public final void setRideAction(RideAction rideAction) {
        // These setters reject null, so rideAction and verifier can only move from unset to a
        // non-null value, never back.
        Intrinsics.checkNotNullParameter(rideAction, "<set-?>");
        this.rideAction = rideAction;
    }

    public final void setVerifier(RideActionTutorialVerifier verifier) {
        Intrinsics.checkNotNullParameter(verifier, "<set-?>");
        this.verifier = verifier;
    }

    /**
     * Starts a trip through the repository's resumeTrip call for the given communication id. On
     * success it clears the stored pause location, resets the lock-state tracker's timestamps and
     * begins tutorial verification for the current vehicle. On failure, a StatusException with a
     * retryable code while onlyOnce is false triggers resumeActiveTrip, which calls startTrip
     * again with the active trip's id and onlyOnce true. Any other failure goes to
     * handleStartError, which maps the code for the MAP flow.
     */
    public final void startTrip(String communicationId, final boolean onlyOnce) {
        Intrinsics.checkNotNullParameter(communicationId, "communicationId");

        // Work runs on io and results arrive on the main thread, because the callbacks write
        // LiveData with setValue, which must be called on the main thread.
        getDisposables().add(bikeRepository.resumeTrip(communicationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer() {
                            @Override // io.reactivex.functions.Consumer
                            public final void accept(Object obj) {
                                RideViewModel.invokeStartCallback(
                                        new Function1<Object, Unit>() {
                                            @Override
                                            public Unit invoke(Object obj2) {
                                                tripStorage.clearTripPauseLocation();
                                                analyticsSupervisor.resetTimestamps();
                                                // getRideAction is read when the response arrives,
                                                // not when startTrip was called, so verification
                                                // uses whatever RideAction is current at that
                                                // moment.
                                                verifyTutorialStep(getRideAction().getVehicle().getVisualID());
                                                return Unit.INSTANCE;
                                            }
                                        },
                                        obj
                                );
                            }
                        },
                        new Consumer() {
                            @Override // io.reactivex.functions.Consumer
                            public final void accept(Object obj) {
                                RideViewModel.invokeStartErrorCallback(
                                        new Function1<Throwable, Unit>() {
                                            @Override
                                            public Unit invoke(Throwable th) {
                                                // Example: a StatusException with code 1602 on a
                                                // first attempt (onlyOnce false) retries. The same
                                                // code on the retried call, where onlyOnce is true,
                                                // goes to handleStartError and maps to OTHER.
                                                if ((th instanceof StatusException) && !onlyOnce && isRetryableError(((StatusException) th).getStatus().getErrorCode())) {
                                                    resumeActiveTrip(new Function2<String, Boolean, Unit>() {
                                                        @Override
                                                        public Unit invoke(String str, Boolean bool) {
                                                            invoke(str, bool.booleanValue());
                                                            return Unit.INSTANCE;
                                                        }

                                                        public final void invoke(String str, boolean z) {
                                                            startTrip(str, z);
                                                        }
                                                    });
                                                } else {
                                                    RideViewModel rideViewModel = RideViewModel.this;
                                                    // Throws if the error is null, so handleStartError
                                                    // always receives a Throwable and can log its
                                                    // message.
                                                    Intrinsics.checkNotNull(th);
                                                    rideViewModel.handleStartError(th);
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        },
                                        obj
                                );
                            }
                        }
                )
        );
    }

    /**
     * Pauses in two steps: canPauseTrip is asked first, and its Boolean decides whether the
     * pauseTrip request is sent at all. Failures of either request follow one rule: a retryable
     * StatusException on a first attempt reloads the active trip and calls pauseTrip again with
     * onlyOnce true. Otherwise PAUSE_LOCK_FAIL, possibly replaced by a ParkingStatus reason, is
     * posted for the RIDE flow.
     */
    private final void pauseTrip(String communicationId, final boolean onlyOnce) {
        getDisposables().add(bikeRepository.canPauseTrip(communicationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer() {
                            @Override // io.reactivex.functions.Consumer
                            public final void accept(Object obj) {
                                RideViewModel.invokePauseCallback(
                                        new Function1<Object, Unit>() {
                                            @Override
                                            public Unit invoke(Object obj2) {
                                                Boolean isSuccessful = (Boolean) obj2;
                                                // A null answer from canPauseTrip throws here
                                                // instead of being read as false.
                                                Intrinsics.checkNotNull(isSuccessful);
                                                if (isSuccessful) {
                                                    // The pause request is started only after the check
                                                    // succeeds, so it is a separate chain with its own
                                                    // entry in the disposables.
                                                    getDisposables().add(getBikeRepository().pauseTrip(communicationId)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(
                                                                    new Consumer() {
                                                                        @Override // io.reactivex.functions.Consumer
                                                                        public final void accept(Object obj3) {
                                                                            RideViewModel.invokeSuccess(
                                                                                    new Function1<Object, Unit>() {
                                                                                        @Override
                                                                                        public Unit invoke(Object obj4) {
                                                                                            verifyTutorialStep(getRideAction().getVehicle().getVisualID());
                                                                                            return Unit.INSTANCE;
                                                                                        }
                                                                                    },
                                                                                    obj3
                                                                            );
                                                                        }
                                                                    },
                                                                    new Consumer() {
                                                                        @Override // io.reactivex.functions.Consumer
                                                                        public final void accept(Object obj3) {
                                                                            RideViewModel.invokeFailure(
                                                                                    new Function1<Throwable, Unit>() {
                                                                                        @Override
                                                                                        public Unit invoke(Throwable th) {
                                                                                            // The retry re-enters pauseTrip from the top, so the
                                                                                            // canPauseTrip check runs again for the reloaded
                                                                                            // communication id before a second pause request.
                                                                                            if ((th instanceof StatusException) && !onlyOnce && isRetryableError(((StatusException) th).getStatus().getErrorCode())) {
                                                                                                resumeActiveTrip(new Function2<String, Boolean, Unit>() {
                                                                                                    public final void invoke(String str, boolean z) {
                                                                                                        pauseTrip(str, z);
                                                                                                    }

                                                                                                    @Override
                                                                                                    public Unit invoke(String str, Boolean bool) {
                                                                                                        invoke(str, bool.booleanValue());
                                                                                                        return Unit.INSTANCE;
                                                                                                    }
                                                                                                });
                                                                                            } else {
                                                                                                handleRideError(th, FlowAction.RIDE, TripErrorType.PAUSE_LOCK_FAIL);
                                                                                            }
                                                                                            return Unit.INSTANCE;
                                                                                        }
                                                                                    },
                                                                                    obj3
                                                                            );
                                                                        }
                                                                    }
                                                            ));
                                                } else {
                                                    // A false check carries no throwable, so
                                                    // handleRideError neither logs nor looks up a
                                                    // ParkingStatus and PAUSE_LOCK_FAIL is posted as is.
                                                    handleRideError(null, FlowAction.RIDE, TripErrorType.PAUSE_LOCK_FAIL);
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        },
                                        obj
                                );
                            }
                        },
                        new Consumer() {
                            @Override // io.reactivex.functions.Consumer
                            public final void accept(Object obj) {
                                RideViewModel.invokePauseErrorCallback(
                                        new Function1<Throwable, Unit>() {
                                            @Override // kotlin.jvm.functions.Function1
                                            public Unit invoke(Throwable th) {
                                                // Same retry rule as the inner failure handler, here
                                                // for a failure of the canPauseTrip check itself.
                                                if ((th instanceof StatusException) && !onlyOnce && isRetryableError(((StatusException) th).getStatus().getErrorCode())) {
                                                    resumeActiveTrip(new Function2<String, Boolean, Unit>() {
                                                        @Override
                                                        public Unit invoke(String str, Boolean bool) {
                                                            invoke(str, bool.booleanValue());
                                                            return Unit.INSTANCE;
                                                        }

                                                        public final void invoke(String str, boolean z) {
                                                            pauseTrip(str, z);
                                                        }
                                                    });
                                                } else {
                                                    handleRideError(th, FlowAction.RIDE, TripErrorType.PAUSE_LOCK_FAIL);
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        },
                                        obj
                                );
                            }
                        }
                )
        );
    }

    /**
     * Resumes a paused trip through the repository's finishRide call for the communication id.
     * Success starts tutorial verification. A retryable StatusException on a first attempt retries
     * once through resumeActiveTrip. Any other failure posts RESUME_UNLOCK_FAIL for the RIDE flow,
     * or the ParkingStatus reason mapped from the code.
     */
    private final void resumeTrip(String communicationId, final boolean onlyOnce) {
        getDisposables().add(bikeRepository.finishRide(communicationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer() {
                            @Override // io.reactivex.functions.Consumer
                            public final void accept(Object obj) {
                                RideViewModel.invokeResumeCallback(
                                        new Function1<Object, Unit>() {
                                            @Override
                                            public Unit invoke(Object obj2) {
                                                verifyTutorialStep(getRideAction().getVehicle().getVisualID());
                                                return Unit.INSTANCE;
                                            }
                                        },
                                        obj
                                );
                            }
                        },
                        new Consumer() {
                            @Override // io.reactivex.functions.Consumer
                            public final void accept(Object obj) {
                                RideViewModel.invokeResumeErrorCallback(
                                        new Function1<Throwable, Unit>() {
                                            @Override
                                            public Unit invoke(Throwable th) {
                                                // The retry calls resumeTrip with the reloaded id
                                                // and onlyOnce true, so a second retryable failure
                                                // falls through to handleRideError.
                                                if ((th instanceof StatusException) && !onlyOnce && isRetryableError(((StatusException) th).getStatus().getErrorCode())) {
                                                    resumeActiveTrip(new Function2<String, Boolean, Unit>() {
                                                        @Override
                                                        public Unit invoke(String str, Boolean bool) {
                                                            invoke(str, bool.booleanValue());
                                                            return Unit.INSTANCE;
                                                        }

                                                        public final void invoke(String str, boolean z) {
                                                            resumeTrip(str, z);
                                                        }
                                                    });
                                                } else {
                                                    handleRideError(th, FlowAction.RIDE, TripErrorType.RESUME_UNLOCK_FAIL);
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        },
                                        obj
                                );
                            }
                        }
                )
        );
    }

    /**
     * Ends the trip in one of two ways. When communicationId is null and rideStep is -1, it first
     * calls canReturnBike with tripId and the current location, and sends the end command only on
     * success. Any other combination sends the end command at once. Examples: (null, -1) takes the
     * check, while (null, 2) and ("x", -1) both skip it. lastLocation is carried through to
     * sendEndCommand and to the retries.
     */
    private final void endTrip(String communicationId, int rideStep, String tripId, boolean onlyOnce, Location lastLocation) {
        if (communicationId == null && rideStep == -1) {
            // The current location is read when the request is built; the lastLocation argument
            // plays no part in this check.
            getDisposables().add(bikeRepository.canReturnBike(tripId, locationManager.getCurrentLocation())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer() {
                                @Override // io.reactivex.functions.Consumer
                                public final void accept(Object obj) {
                                    RideViewModel.invokeCanReturnCallback(
                                            new Function1<Object, Unit>() {
                                                @Override
                                                public Unit invoke(Object obj2) {
                                                    // Null id and step are passed on, so the end command
                                                    // goes out with tripId alone, and a retry from
                                                    // sendEndCommand maps the null step back to -1.
                                                    sendEndCommand(null, null, tripId, onlyOnce, lastLocation);
                                                    return Unit.INSTANCE;
                                                }
                                            },
                                            obj
                                    );
                                }
                            },
                            new Consumer() {
                                @Override // io.reactivex.functions.Consumer
                                public final void accept(Object obj) {
                                    RideViewModel.invokeCanReturnErrorCallback(
                                            new Function1<Throwable, Unit>() {
                                                @Override
                                                public Unit invoke(Throwable th) {
                                                    // The retry calls endTrip with the same null id and
                                                    // -1 step, so the canReturnBike check runs again for
                                                    // the reloaded id. The flag is true, so it cannot
                                                    // retry a second time.
                                                    if ((th instanceof StatusException) && !onlyOnce && isRetryableError(((StatusException) th).getStatus().getErrorCode())) {
                                                        resumeActiveTrip(new Function2<String, Boolean, Unit>() {
                                                            @Override
                                                            public Unit invoke(String str, Boolean bool) {
                                                                invoke(str, bool.booleanValue());
                                                                return Unit.INSTANCE;
                                                            }

                                                            public final void invoke(String str, boolean z) {
                                                                endTrip(communicationId, rideStep, str, true, lastLocation);
                                                            }
                                                        });
                                                    } else {
                                                        handleRideError(th, FlowAction.RIDE, TripErrorType.END_RETURN_FAIL);
                                                    }
                                                    return Unit.INSTANCE;
                                                }
                                            },
                                            obj
                                    );
                                }
                            }
                    )
            );
        } else {
            // The step is boxed because sendEndCommand also takes a null step from the
            // canReturnBike path.
            sendEndCommand(communicationId, Integer.valueOf(rideStep), tripId, onlyOnce, lastLocation);
        }
    }

    /**
     * Sends the end command and reacts to its response. previousActionType is captured before the
     * request, so a setRideAction during the request does not change which branch the success
     * handler takes.
     */
    private final void sendEndCommand(String communicationId, Integer rideStep, String tripId, final boolean onlyOnce, final Location lastLocation) {
        final RideAction.Type previousActionType = getRideAction().getPreviousActionType();
        // The pause start time is stamped before the request is sent, whether or not the command
        // later succeeds.
        EventBundleFactory.TripStateHolder.INSTANCE.setPauseStartTime(System.currentTimeMillis());
        getDisposables().add(bikeRepository.sendCommand(tripId, communicationId, rideStep)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer() {
                            @Override // io.reactivex.functions.Consumer
                            public final void accept(Object obj) {
                                RideViewModel.invokeEndCallback(
                                        new Function1<Object, Unit>() {
                                            @Override
                                            public Unit invoke(Object obj2) {
                                                CommandResponse commandResponse = (CommandResponse) obj2;
                                                // setPaused receives true only when isPhotoRequired
                                                // is Boolean.TRUE. Both false and null give false.
                                                getBikeRepository().setPaused(Intrinsics.areEqual(commandResponse.isPhotoRequired(), Boolean.TRUE));
                                                RideAction.Type type = previousActionType;
                                                // After a PAUSE, success emits END_TRIP_DETAIL as
                                                // enabled and skips tutorial verification. After any
                                                // other action type, or none, it verifies the
                                                // tutorial step instead.
                                                if (type != null && type == RideAction.Type.PAUSE) {
                                                    getEventsMutable().setValue(new ActionResult(FlowAction.END_TRIP_DETAIL, true));
                                                } else {
                                                    verifyTutorialStep(getRideAction().getVehicle().getVisualID());
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        },
                                        obj
                                );
                            }
                        },
                        new Consumer() {
                            @Override // io.reactivex.functions.Consumer
                            public final void accept(Object obj) {
                                RideViewModel.invokeEndErrorCallback(
                                        new Function1<Throwable, Unit>() {
                                            @Override // kotlin.jvm.functions.Function1
                                            public Unit invoke(Throwable th) {
                                                // Retries for end pass endTrip a literal true rather
                                                // than the block's flag. resumeActiveTrip always
                                                // supplies true, so the effect is the same as in the
                                                // other actions.
                                                if ((th instanceof StatusException) && !onlyOnce && isRetryableError(((StatusException) th).getStatus().getErrorCode())) {
                                                    resumeActiveTrip(new Function2<String, Boolean, Unit>() {
                                                        @Override
                                                        public Unit invoke(String str, Boolean bool) {
                                                            invoke(str, bool.booleanValue());
                                                            return Unit.INSTANCE;
                                                        }

                                                        public final void invoke(String str, boolean z) {
                                                            // A null rideStep is turned back into -1. A retry
                                                            // that started on the canReturnBike path (null id,
                                                            // null step) therefore re-enters that path and
                                                            // repeats the check.
                                                            endTrip(communicationId, rideStep != null ? rideStep.intValue() : -1, str, true, lastLocation);
                                                        }
                                                    });
                                                } else {
                                                    handleRideError(th, FlowAction.RIDE, TripErrorType.END_RETURN_FAIL);
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        },
                                        obj
                                );
                            }
                        }
                )
        );
    }

    /**
     * Retry path shared by every ride action. It reloads the user's active trip, then calls the
     * block with the trip bike's communication id and true, so the retried call cannot retry
     * again. When there is no user or no active trip id, the block is not called and
     * RESUME_UNLOCK_FAIL is posted to tripResult.
     */
    private final void resumeActiveTrip(final Function2<? super String, ? super Boolean, Unit> block) {
        User user = authRepository.getUser();
        if (user != null) {
            Number activeTripId = user.getActiveTripId();
            if (activeTripId != null) {
                long activeTripId2 = activeTripId.longValue();
                getDisposables().add(bikeRepository.fetchTripDetailsAndSave(activeTripId2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer() {
                                    @Override // io.reactivex.functions.Consumer
                                    public final void accept(Object obj) {
                                        RideViewModel.invokeTripDetailsCallback(
                                                new Function1<Optional<TripDetails>, Unit>() {
                                                    @Override
                                                    public Unit invoke(Optional<TripDetails> optional) {
                                                        TripDetails tripDetails = optional.requireValue();
                                                        String arg1 = null;
                                                        Bike bike = tripDetails.getBike();
                                                        if (bike != null) {
                                                            arg1 = bike.retrieveCommunicationId();
                                                        }
                                                        // A trip without a bike still calls the block, with
                                                        // nullToEmpty applied to the null id, so the retried
                                                        // action runs rather than stopping here.
                                                        block.invoke(TextValueUtils.nullToEmpty(arg1), true);
                                                        return Unit.INSTANCE;
                                                    }
                                                },
                                                obj
                                        );
                                    }
                                },
                                new Consumer() {
                                    @Override // io.reactivex.functions.Consumer
                                    public final void accept(Object obj) {
                                        RideViewModel.invokeTripDetailsErrorCallback(
                                                new Function1<Throwable, Unit>() {
                                                    @Override
                                                    public Unit invoke(Throwable th) {
                                                        // A failed fetch ends the retry with
                                                        // RESUME_UNLOCK_FAIL for any action, pause and end
                                                        // included, unless ParkingStatus maps the code to
                                                        // another reason.
                                                        handleRideError(th, FlowAction.RIDE, TripErrorType.RESUME_UNLOCK_FAIL);
                                                        return Unit.INSTANCE;
                                                    }
                                                },
                                                obj
                                        );
                                    }
                                }
                        )
                );
            } else {
                handleRideError(null, FlowAction.RIDE, TripErrorType.RESUME_UNLOCK_FAIL);
            }
        } else {
            handleRideError(null, FlowAction.RIDE, TripErrorType.RESUME_UNLOCK_FAIL);
        }
    }

    /**
     * Watches trip state for the bike with the given visual id and turns each verifier result into
     * an event. The filter list holds one equality condition on VISUAL_ID and is handed, with the
     * callback, to the inherited observeTripState. For each state, a null result is ignored and an
     * enabled result is posted to the events LiveData as is. A disabled result becomes a
     * TRIP_ACTION_TIMEOUT error on tripResult, keeping that result's action.
     */
    private final void verifyTutorialStep(String visualId) {
        List<FirestoreFilter> filters = new ArrayList<>();
        filters.add(new FirestoreFilter(BikeField.VISUAL_ID.getFieldName(), visualId, FirestoreFilter.FilterOperator.EQUAL));

        Function1<BikeTripVehicleState, Unit> stateChangeCallback = new Function1<BikeTripVehicleState, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(BikeTripVehicleState it) {
                ActionResult verifyTutorial;
                Intrinsics.checkNotNullParameter(it, "it");
                // getVerifier throws if no verifier was set, so setVerifier must come before any
                // action that can succeed.
                verifyTutorial = getVerifier().verifyTutorial(it);
                if (verifyTutorial != null) {
                    if (verifyTutorial.isEnabled()) {
                        getEventsMutable().setValue(verifyTutorial);
                    } else {
                        tripResult.setValue(new ActionError(verifyTutorial.getAction(), TripErrorType.TRIP_ACTION_TIMEOUT));
                    }
                }
                return Unit.INSTANCE;
            }
        };
        observeTripState(filters, stateChangeCallback);
    }

    /**
     * Maps a start failure to a TripErrorType and posts it for the MAP flow rather than RIDE. Only
     * StatusException codes are mapped. 16001 gives ERROR_CODE_OPEN_HOURS, 1504 and 1515 both give
     * START_TRIP_UNPAID_INVOICES, and each other listed code gives one type. Example: code 2915
     * gives START_TRIP_SUBSCRIPTION_NO_MINUTES_LEFT, and a non-status exception gives OTHER.
     */
    private final void handleStartError(Throwable throwable) {
        TripErrorType tripErrorType;

        if (throwable instanceof StatusException) {
            int errorCode = ((StatusException) throwable).getStatus().getErrorCode();
            if (errorCode == 16001) {
                tripErrorType = TripErrorType.ERROR_CODE_OPEN_HOURS;
            } else switch (errorCode) {
                case 1403 -> tripErrorType = TripErrorType.START_TRIP_BIKE_IS_BOOKED;
                case 1504, 1515 -> tripErrorType = TripErrorType.START_TRIP_UNPAID_INVOICES;
                case 1507 -> tripErrorType = TripErrorType.START_TRIP_CREDIT_CARD;
                case 2907 -> tripErrorType = TripErrorType.START_TRIP_SUBSCRIPTION_EXPIRED;
                case 2915 -> tripErrorType = TripErrorType.START_TRIP_SUBSCRIPTION_NO_MINUTES_LEFT;
                case 1017 -> tripErrorType = TripErrorType.START_TRIP_ERROR_TERMS;
                case 3210 -> tripErrorType = TripErrorType.START_TRIP_VEHICLE_NOT_VALID_FOR_RENT;
                default -> tripErrorType = TripErrorType.OTHER;
            }
        } else {
            tripErrorType = TripErrorType.OTHER;
        }
        logger.debug("Error happened during start trip - errorType: " + tripErrorType.name());

        // Only unmapped errors are logged at error level with the stack trace. Mapped ones get the
        // debug line above and nothing more.
        if (tripErrorType == TripErrorType.OTHER) {
            logger.error("Error happened during start trip - message: " + throwable.getMessage(), throwable);
        }
        tripResult.setValue(new ActionError(FlowAction.MAP, tripErrorType));
    }

    /**
     * Posts an ActionError for the given flow. The passed type is a fallback. When t is a
     * StatusException whose code ParkingStatus.finder resolves to a status with a non-null reason,
     * that reason is used instead. Example: a pause failure whose code has no ParkingStatus keeps
     * PAUSE_LOCK_FAIL. A null t skips both the lookup and the log. That happens with no user, no
     * active trip id or a false pause check.
     */
    private final void handleRideError(Throwable t, FlowAction action, TripErrorType tripErrorType) {
        TripErrorType errorType = tripErrorType;
        if (t instanceof StatusException) {
            int errorCode = ((StatusException) t).getStatus().getErrorCode();
            ParkingStatus statusByErrorCode = ParkingStatus.finder.findByCode(errorCode);
            if (statusByErrorCode != null) {
                TripErrorType reason = statusByErrorCode.getReason();
                if (reason != null) {
                    errorType = reason;
                }
            }
        }
        if (t != null) {
            logger.error("Error happened - message: " + t.getMessage(), t);
        }
        tripResult.setValue(new ActionError(action, errorType));
    }

    public final AuthRepository getAuthRepository() {
        return authRepository;
    }

    public final BikeRepository getBikeRepository() {
        return bikeRepository;
    }

    /**
     * Listens to bike documents whose tenant field equals AppPackage's package name and whose
     * visual id matches. Each snapshot goes to BikeSnapshotListener, which binds the dock station
     * listener for that bike. The registration is kept in bikeSubscription so onCleared can remove
     * it.
     */
    public final void bindBikeSubscription(String visualId) {
        Intrinsics.checkNotNullParameter(visualId, "visualId");

        bikeSubscription = firestore.collection(FirestoreCollection.BIKES.getCollectionName())
                .whereEqualTo(CommonField.TENANT.getFieldName(), AppPackage.INSTANCE.getPackageName())
                .whereEqualTo(BikeField.VISUAL_ID.getFieldName(), visualId)
                .addSnapshotListener(new BikeSnapshotListener());
    }

    /**
     * Queries the docking station collection for this tenant and the given numeric id. Results
     * flow to DockStationSnapshotListener and from there into locationLiveData.
     */
    public final void bindDockStationSubscription(int id) {
        // Without this removal, repeated bike snapshots would stack dock listeners that all write
        // locationLiveData.
        if (dockStationSubscription != null) {
            dockStationSubscription.remove();
        }
        dockStationSubscription = firestore.collection(FirestoreCollection.DOCKING_STATION.getCollectionName())
                .whereEqualTo(CommonField.TENANT.getFieldName(), AppPackage.INSTANCE.getPackageName())
                .whereEqualTo(DockStationField.ID.getFieldName(), id)
                .addSnapshotListener(new DockStationSnapshotListener());
    }

    /**
     * Compares the distanceTo result, in meters, from the current location to the dock against the
     * tenant's maximum grab distance, using strictly less than. Example: with a limit of 50, 49.5
     * m gives true and exactly 50 m gives false. When no current location is available the result
     * is false.
     */
    public final boolean isWithinDockRange(GeoPoint locationDocking) {
        Intrinsics.checkNotNullParameter(locationDocking, "locationDocking");
        Location currentLocation = locationManager.getCurrentLocation();
        boolean isWithinRange = false;
        if (currentLocation != null) {
            Location dockLocation = new Location("");
            dockLocation.setLatitude(locationDocking.getLatitude());
            dockLocation.setLongitude(locationDocking.getLongitude());
            isWithinRange = currentLocation.distanceTo(dockLocation) < settingsRepository.getMaxGrabBikeDistanceMeters();
        }
        return isWithinRange;
    }

    /**
     * The Firestore listeners are plain ListenerRegistrations, not part of the disposables, so
     * they are removed here by hand. They are nulled afterwards, so a later
     * bindDockStationSubscription finds nothing to remove.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        ListenerRegistration listenerRegistration = bikeSubscription;
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
        bikeSubscription = null;
        ListenerRegistration listenerRegistration2 = dockStationSubscription;
        if (listenerRegistration2 != null) {
            listenerRegistration2.remove();
        }
        dockStationSubscription = null;
    }

    public final ListenerRegistration getDockStationSubscription() {
        return dockStationSubscription;
    }

    public final LiveData<ActionError> getTripResultLiveData() {
        return tripResultLiveData;
    }

    public final MutableLiveData<GeoPoint> getLocationLiveData() {
        return locationLiveData;
    }

    /**
     * Throws UninitializedPropertyAccessException while rideAction is unset, so the return after
     * the throw call is never reached.
     */
    public final RideAction getRideAction() {
        RideAction rideAction = this.rideAction;
        if (rideAction != null) {
            return rideAction;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rideAction");
        return null;
    }

    public final Pair<String, String> getGeoFenceState() {
        // Delegates to the geofence repository: the pair holds the service open hours and the time
        // zone as that repository builds them.
        return geoFenceRepository.getServiceOpenHoursWithTimeZone();
    }

    public final RideActionTutorialVerifier getVerifier() {
        RideActionTutorialVerifier rideActionTutorialVerifier = verifier;
        if (rideActionTutorialVerifier != null) {
            return rideActionTutorialVerifier;
        }
        Intrinsics.throwUninitializedPropertyAccessException("verifier");
        return null;
    }

    /**
     * Dispatches the current RideAction by type. START only binds the bike Firestore listener; the
     * trip itself is started through startTrip. PAUSE and RESUME use the vehicle's communication
     * id with onlyOnce false, so one retry is allowed. END passes the stored communicationId and
     * rideStep, plus the vehicle's communication id as the tripId argument, together with this
     * call's lastLocation.
     */
    public final void executeRideAction(Location lastLocation) {
        RideAction.Type actionType = getRideAction().getType();
        switch (actionType) {
            case START:
                bindBikeSubscription(getRideAction().getVehicle().getVisualID());
                break;
            case PAUSE:
                pauseTrip(getRideAction().getVehicle().getCommunicationID(), false);
                break;
            case RESUME:
                resumeTrip(getRideAction().getVehicle().getCommunicationID(), false);
                break;
            case END:
                endTrip(communicationId, rideStep, getRideAction().getVehicle().getCommunicationID(), false, lastLocation);
                break;
        }
    }

    /**
     * These forwarding helpers are used by the subscriber Consumers. Each null-checks the callback
     * and invokes it with the emitted item. The error variants cast the item to Throwable, so a
     * non-Throwable item would fail with ClassCastException.
     */
    private static final void invokeStartCallback(final Function1<? super Object, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private static final void invokeStartErrorCallback(final Function1<? super Throwable, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke((Throwable) p1);
    }

    private static final void invokePauseCallback(final Function1<? super Object, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private static final void invokeSuccess(final Function1<? super Object, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private static final void invokeFailure(final Function1<? super Throwable, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke((Throwable) p1);
    }

    private static final void invokePauseErrorCallback(final Function1<? super Throwable, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke((Throwable) p1);
    }

    private static final void invokeResumeCallback(final Function1<? super Object, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private static final void invokeResumeErrorCallback(final Function1<? super Throwable, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke((Throwable) p1);
    }

    private static final void invokeCanReturnCallback(final Function1<? super Object, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private static final void invokeCanReturnErrorCallback(final Function1<? super Throwable, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke((Throwable) p1);
    }

    private static final void invokeEndCallback(final Function1<? super Object, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private static final void invokeEndErrorCallback(final Function1<? super Throwable, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke((Throwable) p1);
    }

    /**
     * The cast checks only the Optional type; the TripDetails element type is not checked until
     * requireValue's result is used in the callback.
     */
    private static final void invokeTripDetailsCallback(final Function1<? super Optional<TripDetails>, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke((Optional<TripDetails>) p1);
    }

    private static final void invokeTripDetailsErrorCallback(final Function1<? super Throwable, Unit> tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke((Throwable) p1);
    }

    // After these error codes an action is retried once with the active trip's communication id.
    public final boolean isRetryableError(int errorStatusCode) {
        return errorStatusCode == 1612 || errorStatusCode == 1602 || errorStatusCode == 1100;
    }

    /**
     * Applies startTrip's defaults from a bit mask. Bit 1 replaces communicationId with the
     * current vehicle's communication id, and bit 2 sets onlyOnce to false. Example: i = 3 ignores
     * both passed values and calls startTrip(vehicle id, false), while i = 2 keeps the passed id.
     * A non-null obj throws UnsupportedOperationException.
     */
    public static void startTripDefaults(RideViewModel rideViewModel, String communicationId, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startTrip");
        }
        if ((i & 1) != 0) {
            // Reading the vehicle id needs rideAction set, or getRideAction throws here.
            communicationId = rideViewModel.getRideAction().getVehicle().getCommunicationID();
        }
        if ((i & 2) != 0) {
            z = false;
        }
        rideViewModel.startTrip(communicationId, z);
    }

    /**
     * Handles bike snapshots. Errors and null snapshots clear locationLiveData. The two checks are
     * separate, so an error with no snapshot clears it twice. A non-empty result uses only the
     * first document: it builds a Bike and binds the dock listener for that bike's dock station
     * id. An empty result clears the location.
     */
    public final class BikeSnapshotListener implements EventListener<QuerySnapshot> {
        @Override // com.google.firebase.firestore.EventListener
        public void onEvent(QuerySnapshot dataTask, FirebaseFirestoreException e) {
            if (e != null) {
                logger.error("subscribeToAsset. Exception happened. " + e.getMessage());
                getLocationLiveData().setValue(null);
            }
            if (dataTask == null) {
                logger.error("subscribeToAsset. Snapshot = NULL");
                getLocationLiveData().setValue(null);
            }
            if (dataTask != null) {
                // The logged count is for diagnostics only. Any number of documents is accepted,
                // and only the first is used.
                logger.debug("snapshotSize. Expected 0. Real " + dataTask.getDocuments().size());
                if (!dataTask.getDocuments().isEmpty()) {
                    DocumentSnapshot documentSnapshot = dataTask.getDocuments().get(0);
                    Intrinsics.checkNotNullExpressionValue(documentSnapshot, "get(...)");
                    // Each snapshot replaces dockStationSubscription with a new registration.
                    // The previous one is removed first, so onCleared removes the only one left.
                    bindDockStationSubscription(Bike.Companion.from(new BikeFirestore(documentSnapshot)).getDockStationId());
                } else {
                    getLocationLiveData().setValue(null);
                }
            }
        }
    }

    /**
     * Publishes the location of the first matching dock station document. toObject maps the
     * document to DockStationFirestore. A null mapping or an empty result posts null, as do errors
     * and null snapshots.
     */
    public final class DockStationSnapshotListener implements EventListener<QuerySnapshot> {
        @Override // com.google.firebase.firestore.EventListener
        public void onEvent(QuerySnapshot dataTask, FirebaseFirestoreException e) {
            if (e != null) {
                logger.error("subscribeToAsset. Exception happened. " + e.getMessage());
                getLocationLiveData().setValue(null);
            }
            if (dataTask == null) {
                logger.error("subscribeToAsset. Snapshot = NULL");
                getLocationLiveData().setValue(null);
            }
            if (dataTask != null) {
                logger.debug("snapshotSize. Expected 0. Real " + dataTask.getDocuments().size());
                if (!dataTask.getDocuments().isEmpty()) {
                    List<DocumentSnapshot> documents = dataTask.getDocuments();
                    Intrinsics.checkNotNullExpressionValue(documents, "getDocuments(...)");
                    // CollectionsKt.first throws on an empty list, which the isEmpty check above
                    // rules out.
                    DocumentSnapshot documentSnapshot = (DocumentSnapshot) CollectionsKt.first((List) documents);
                    DockStationFirestore dockFS = (DockStationFirestore) documentSnapshot.toObject(DockStationFirestore.class);
                    getLocationLiveData().setValue(dockFS != null ? dockFS.getLocation() : null);
                } else {
                    getLocationLiveData().setValue(null);
                }
            }
        }
    }
}
