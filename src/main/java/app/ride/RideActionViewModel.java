/*
 * Tracks a requested ride action (start, pause, resume or end) until the vehicle confirms it or
 * the tick limit is reached, and reports the outcome on two LiveData channels: successes go as
 * ActionResult to getEventsMutable(), and failures go as ActionError to getState(). startPolling
 * arms a seconds-based interval whose ticks run TripPollTick, then TripLookupCallback, then
 * TripStateCallback, all sharing one tick counter and one last-seen bike state. In parallel it
 * subscribes to vehicle-state updates, which handleState judges through the verifier. rideAction
 * and the verifier must be set before polling, and tripDisposable is shared with the callbacks
 * through the static accessors.
 */
package app.ride;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.ActionError;
import app.analytics.ActionResult;
import app.analytics.FlowAction;
import app.analytics.TripErrorType;
import app.auth.AuthManager;
import app.bike.BikeRepository;
import app.core.AppConfig;

import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.BikeTripVehicleState;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.RideActionInteractionVerifier;
import dk.privifen.mobile.ui.BikeViewModel;

import query.BikeField;
import query.FirestoreFilter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import io.reactivex.disposables.Disposable;

import logging.Logger;
import logging.LoggerFactory;

import io.reactivex.functions.Consumer;

import parking.ParkingStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RideActionViewModel
        extends BikeViewModel {
    /**
     * Disposed by the give-up and failure paths. startPolling stores the interval here, and each
     * tick's user request in TripPollTick then replaces it.
     */
    private Disposable tripDisposable;
    private final BikeRepository bikeRepository;
    private final AuthManager authManager;
    private final AppConfig config;
    private RideAction rideAction;
    /**
     * Must be set through setVerifier before any vehicle state reaches handleState, because
     * getVerifier throws while it is unset.
     */
    public RideActionInteractionVerifier verifier;
    private final Logger logger;
    /**
     * Failure channel, written only with postValue so background threads can post to it, and
     * exposed read-only as state.
     */
    private final MutableLiveData<ActionError> stateLiveData;
    private final LiveData<ActionError> state;

    public RideActionViewModel(BikeRepository bikeRepository,
                               AuthManager authManager,
                               AppConfig appConfig) {
        super(bikeRepository);
        // These checks run after super, so a null argument has already reached BikeViewModel's
        // constructor before it is rejected here.
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(appConfig, "config");
        this.bikeRepository = bikeRepository;
        this.authManager = authManager;
        this.config = appConfig;
        this.logger = LoggerFactory.Companion.getLogger(RideActionViewModel.class);
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.stateLiveData = mutableLiveData;
        this.state = (LiveData) mutableLiveData;
    }

    // Accessors used by the polling callbacks.
    public static final void forwardAction(RideActionViewModel viewModel, FlowAction flowAction, boolean enabled) {
        viewModel.emitAction(flowAction, enabled);
    }

    public static final AuthManager getAuthManager(RideActionViewModel viewModel) {
        return viewModel.authManager;
    }

    public static final AppConfig getConfig(RideActionViewModel viewModel) {
        return viewModel.config;
    }

    public static final Logger getLogger(RideActionViewModel viewModel) {
        return viewModel.logger;
    }

    public static final Disposable getTripDisposable(RideActionViewModel viewModel) {
        return viewModel.tripDisposable;
    }

    /**
     * Success channel owned by the base class; TripLookupCallback also posts END_TRIP_DETAIL here.
     */
    public static final MutableLiveData getViewState(RideActionViewModel viewModel) {
        return viewModel.getEventsMutable();
    }

    public static final void dispatchState(RideActionViewModel viewModel, BikeTripVehicleState state) {
        viewModel.handleState(state);
    }

    public static final void setTripDisposable(RideActionViewModel viewModel, Disposable disposable) {
        viewModel.tripDisposable = disposable;
    }

    public final BikeRepository getBikeRepository() {
        return this.bikeRepository;
    }

    public final LiveData<ActionError> getState() {
        return this.state;
    }

    public final RideAction getRideAction() {
        return this.rideAction;
    }

    public final RideActionInteractionVerifier getVerifier() {
        RideActionInteractionVerifier rideActionInteractionVerifier = this.verifier;
        if (rideActionInteractionVerifier == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verifier");
        }
        return rideActionInteractionVerifier;
    }

    /**
     * Throws UninitializedPropertyAccessException if startPolling never assigned tripDisposable,
     * for example when it returned early because rideAction was null.
     */
    public final void stopTripPolling() {
        Disposable disposable = this.tripDisposable;
        if (disposable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tripDetailDisposable");
        }
        disposable.dispose();
        this.disposeAll();
    }

    /**
     * Shared outcome step for the polling paths: true posts a success, and false posts a
     * TRIP_ACTION_TIMEOUT error. Either way tripDisposable is disposed to end the current request.
     */
    private final void emitAction(FlowAction flowAction, boolean bl) {
        ActionResult actionResult = new ActionResult(flowAction, bl);
        if (bl) {
            this.getEventsMutable().postValue(actionResult);
        } else {
            this.stateLiveData.postValue(new ActionError(flowAction, TripErrorType.TRIP_ACTION_TIMEOUT));
        }
        Disposable disposable = this.tripDisposable;
        if (disposable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tripDetailDisposable");
        }
        disposable.dispose();
    }

    public final void setRideAction(RideAction rideAction) {
        this.rideAction = rideAction;
    }

    public final void setVerifier(RideActionInteractionVerifier rideActionInteractionVerifier) {
        Intrinsics.checkNotNullParameter(rideActionInteractionVerifier, "<set-?>");
        this.verifier = rideActionInteractionVerifier;
    }

    /**
     * Judges a pushed vehicle state through the verifier. A null pair or a null result means there
     * is nothing to report yet.
     */
    private final void handleState(BikeTripVehicleState state) {
        Pair<ActionResult, BikeFirestore.ErrorCode> pair;
        pair = this.getVerifier().verifyInteraction(state);
        if (pair == null) {
            return;
        }
        ActionResult resultAction = pair.getFirst();
        if (resultAction == null) {
            return;
        }
        BikeFirestore.ErrorCode errorCode = pair.getSecond();
        // An error code takes precedence over the result. Its number is looked up as a
        // ParkingStatus whose reason becomes the error, with TRIP_ACTION_TIMEOUT as the fallback
        // when no status or reason is found. Unlike the branch below, this does not dispose
        // tripDisposable.
        if (errorCode != null) {
            ParkingStatus parkingStatus = ParkingStatus.finder.findByCode(errorCode.getErrorNumber());
            TripErrorType error = (parkingStatus == null || (error = parkingStatus.getReason()) == null)
                    ? TripErrorType.TRIP_ACTION_TIMEOUT
                    : error;
            FlowAction action = resultAction.getAction();
            if (action == null) {
                return;
            }
            this.stateLiveData.postValue(new ActionError(action, error));
        } else {
            // With no error code, an enabled result is posted as a success, and a disabled one is
            // reported as a timeout and ends the current request.
            if (resultAction.isEnabled()) {
                this.getEventsMutable().postValue(resultAction);
            } else {
                this.stateLiveData.postValue(new ActionError(resultAction.getAction(), TripErrorType.TRIP_ACTION_TIMEOUT));
                Disposable disposable = this.tripDisposable;
                if (disposable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tripDetailDisposable");
                }
                disposable.dispose();
            }
        }
    }

    /**
     * Adapts a Kotlin Function1 to the RxJava Consumer callbacks that subscribe needs in
     * startPolling.
     */
    private static final void forwardNext(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void forwardError(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * immediate is passed on to every tick callback and also sets the first delay: true waits one
     * full interval before the first tick, and false ticks at once.
     */
    public final void startPolling(boolean immediate) {
        RideAction rideAction = this.rideAction;
        // With no ride action nothing is armed, and tripDisposable keeps its previous value.
        if (rideAction == null) {
            return;
        }
        // Both refs are shared by every tick of this run: ref counts ticks toward the config's
        // start-time limit, and lastState holds the last bike state recorded by TripStateCallback.
        IntRef ref = new IntRef();
        ObjectRef lastState = new ObjectRef();
        RideAction.Type type = rideAction.getType();
        // Seeds lastState with the state the bike should leave: PAUSE starts from BIKE_RUNNING,
        // RESUME from BIKE_LOCKED, and the rest from an empty string. With immediate true, a first
        // reply equal to the seed is therefore not counted as a failure.
        lastState.element = switch (type) {
            case PAUSE -> "BIKE_RUNNING";
            default -> "";
            case RESUME -> "BIKE_LOCKED";
        };
        // Used as both the first delay and the period with TimeUnit.SECONDS, so a value of 5 gives
        // a tick every 5 seconds.
        long interval = config.getRetryIntervalMillis();
        Function1 next = new TripPollTick(ref, this, rideAction, interval, lastState, immediate);
        Consumer next1 = (it) -> forwardNext(next, it);
        final class ErrorLogger extends Lambda implements Function1 {
            ErrorLogger() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                RideActionViewModel.getLogger(RideActionViewModel.this).error("getTripDetails error: " + throwable.getMessage());
            }
        }
        Function1 onError = new ErrorLogger();
        // Ticks are observed on the main thread, so TripPollTick and the callbacks it starts run
        // there. Stream errors are only logged.
        tripDisposable = Observable.interval(immediate ? interval : 0L, interval, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(next1, (it) -> forwardError(onError, it));
        // Also held in the base disposables, so the interval stays tracked after a tick replaces
        // tripDisposable with its user request.
        getDisposables().add(tripDisposable);

        {
            List<FirestoreFilter> filter = new ArrayList<>();
            // Second source of outcomes: vehicle-state updates filtered to this ride's bike id go
            // through VehicleStateHandlerRef into handleState.
            FirestoreFilter idFilter = new FirestoreFilter(BikeField.BIKE_ID.getFieldName(), rideAction.getVehicle().getId(), FirestoreFilter.FilterOperator.EQUAL);
            filter.add(idFilter);
            VehicleStateHandlerRef funcRef = new VehicleStateHandlerRef(this);
            observeTripState(filter, funcRef);
        }
    }
}
