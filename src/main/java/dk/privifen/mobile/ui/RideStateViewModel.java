/*
 * Decides where to send a user who may still be on a ride. loadInitialData zips the current
 * subscription, the user and the tenant settings. When the user has an active trip,
 * loadTripDetails fetches it, and fetchBikesByFilter subscribes to the bike subject and starts a
 * bike listener filtered by that trip's bike id. The first bike state or failure disposes the
 * subscriptions and removes the listener. handleBikeState then turns the state into a
 * NavigationTarget on navigationEvents and keeps any RideAction for getRideAction. The inner
 * callback classes reach private state through the static accessor methods.
 */
package dk.privifen.mobile.ui;

import androidx.lifecycle.MutableLiveData;

import app.auth.AuthManager;
import app.core.Optional;
import query.BikeField;
import query.FirestoreFilter;
import logging.Logger;
import logging.LoggerFactory;
import app.subscription.SubscriptionService;
import app.bike.BikeRepository;
import app.bike.TenantSettings;

import com.google.firebase.firestore.ListenerRegistration;

import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.TenantSettingsResponse;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.model.User;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class RideStateViewModel {

    /**
     * Shared by every subscription in this class. BikeCallback calls dispose rather than clear,
     * and a disposed CompositeDisposable disposes anything added afterwards at once.
     */
    private final CompositeDisposable disposables;

    /**
     * At most one listener is kept. fetchBikesByFilter removes the previous one before storing a
     * new one, and the first bike delivery removes it and sets this field to null.
     */
    private ListenerRegistration listenerRegistration;

    private final AuthManager authManager;
    private final BikeRepository bikeRepository;
    private final SubscriptionService productsRepository;
    private final TenantSettings settingsRepository;
    /**
     * Carries TO_TRIP, TO_VEHICLE_INTERACTION or INTERNET_ISSUE. Most paths use setValue; the trip
     * error handler uses postValue.
     */
    private final MutableLiveData<NavigationTarget> navigationEvents;
    /**
     * Stays 0 until loadInitialData sees a user whose active trip id is not null.
     */
    private long activeTripId;
    /**
     * Set just before TO_VEHICLE_INTERACTION is emitted, so an observer reacting to that event can
     * read it through getRideAction.
     */
    private RideAction rideAction;
    private final Logger logger;


    public RideStateViewModel(AuthManager authManager, BikeRepository bikeRepository, SubscriptionService productsRepository, TenantSettings settingsRepository) {
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(productsRepository, "productsRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.authManager = authManager;
        this.bikeRepository = bikeRepository;
        this.productsRepository = productsRepository;
        this.settingsRepository = settingsRepository;
        this.navigationEvents = new MutableLiveData<>();
        this.logger = LoggerFactory.Companion.getLogger(RideStateViewModel.class);
        this.disposables = new CompositeDisposable();
    }

    private final void showInternetIssue() {
        this.navigationEvents.setValue(NavigationTarget.INTERNET_ISSUE);
    }

    /**
     * Static bridges that let RxJava Consumers invoke Kotlin functions; the returned Unit is
     * dropped.
     */
    private static final void acceptBikeFirestore(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptBikeFirestoreError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * The subject subscription is added first. Then any earlier listener is removed and a new one
     * is started with the filters.
     */
    private final void fetchBikesByFilter(List<FirestoreFilter> filters, Function1<? super BikeFirestore, Unit> callback) {
        CompositeDisposable currentDisposables = this.disposables;
        Observable bikeSubject = this.bikeRepository.getBikeSubject();

        // Clears the pending subscriptions before handing the bike to the callback
        final class BikeCallback extends Lambda implements Function1 {
            BikeCallback() {
                super(1);
            }

            public final void onBike(BikeFirestore bike) {
                // The first bike ends the lookup: all subscriptions are disposed and the listener
                // is removed and cleared, so later bike updates reach no callback.
                RideStateViewModel.getDisposables(RideStateViewModel.this).dispose();
                ListenerRegistration registration = RideStateViewModel.this.listenerRegistration;
                if (registration != null) {
                    registration.remove();
                    RideStateViewModel.this.listenerRegistration = null;
                }
                // A null callback is allowed here and only skips the hand-off.
                Function1<? super BikeFirestore, Unit> bikeCallback = callback;
                if (bikeCallback != null) {
                    bikeCallback.invoke(bike);
                }
            }

            @Override
            public Object invoke(Object bike) {
                onBike((BikeFirestore) bike);
                return Unit.INSTANCE;
            }
        }
        Function1 onBike = new BikeCallback();
        Consumer bikeConsumer = o -> acceptBikeFirestore(onBike, o);
        // Failures go to AssetFailureHandler, which passes null to the same callback and then
        // logs.
        Function1 onFailure = new AssetFailureHandler(callback, this);
        currentDisposables.add(bikeSubject.subscribe(bikeConsumer, o -> acceptBikeFirestoreError(onFailure, o)));
        // Removing the old listener before replacing it keeps a single live listener even when
        // this method is called twice.
        if (this.listenerRegistration != null) {
            this.listenerRegistration.remove();
        }
        this.listenerRegistration = this.bikeRepository.listenToBikes(filters);
    }

    private final void handleBikeState(BikeFirestore bikeState) {
        // Three outcomes. A null bike, which the failure path sends, shows the internet issue. A
        // bike without a vehicle state emits nothing. Otherwise the vehicle state decides between
        // a ride action and the trip screen.
        if (bikeState != null) {
            RideAction.Type rideActionType = null;
            BikeFirestore.VehicleState vehicleState = bikeState.getVehicleState();
            if (vehicleState != null) {
                rideActionType = RideAction.Type.Companion.getRideActionTypeFromVehicleState(vehicleState);
                if (rideActionType != null) {
                    // A vehicle state that maps to END gives subtype END_OUTSIDE_DOCK, and any
                    // other mapped type gives NONE. A state that maps to no type opens the trip
                    // screen.
                    RideAction.Subtype subType = rideActionType == RideAction.Type.END ? RideAction.Subtype.END_OUTSIDE_DOCK : RideAction.Subtype.NONE;
                    this.navigateToVehicleInteraction(new RideAction(Bike.Companion.from(bikeState), rideActionType, subType, null, null, 24, null));
                } else {
                    this.navigateToTrip();
                }
            }
        } else {
            this.showInternetIssue();
        }

    }

    private final void navigateToTrip() {
        this.navigationEvents.setValue(NavigationTarget.TO_TRIP);
    }

    private final void navigateToVehicleInteraction(RideAction rideAction) {
        this.rideAction = rideAction;
        this.navigationEvents.setValue(NavigationTarget.TO_VEHICLE_INTERACTION);
    }

    /**
     * Static accessors that the inner callback classes and BikeStateHandler use to reach private
     * fields and methods.
     */
    public static final CompositeDisposable getDisposables(final RideStateViewModel $this) {
        return $this.disposables;
    }

    public static final Logger getLogger(final RideStateViewModel $this) {
        return $this.logger;
    }

    public static final TenantSettings getSettingsRepository(final RideStateViewModel $this) {
        return $this.settingsRepository;
    }

    public static final void access$handleBikeState(final RideStateViewModel $this, final BikeFirestore p1) {
        $this.handleBikeState(p1);
    }

    public final void loadInitialData() {
        // The subscription and tenant-settings requests are subscribed on the io scheduler; the
        // user request gets no subscribeOn here.
        Single subscriptionSource = this.productsRepository.loadSubscriptionCurrentInfo().subscribeOn(Schedulers.io());
        Single userSource = this.authManager.fetchCurrentUser();
        Single settingsSource = this.authManager.fetchTenantSettings().subscribeOn(Schedulers.io());

        // Stores the tenant settings and resumes an active trip, if any
        final class SubscriptionCallback extends Lambda implements Function3 {
            SubscriptionCallback() {
                super(3);
            }

            @Override
            public Object invoke(Object subscriptions, Object user, Object tenantSettings) {
                onLoaded((List) subscriptions, (User) user, (TenantSettingsResponse) tenantSettings);
                return Unit.INSTANCE;
            }

            public final void onLoaded(List<SubscriptionDetailsData> subscriptions, User user, TenantSettingsResponse tenantSettings) {
                // The subscription list is only checked for null and is otherwise unused.
                Intrinsics.checkNotNullParameter(subscriptions, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(user, "user");
                Intrinsics.checkNotNullParameter(tenantSettings, "tenantSettings");
                RideStateViewModel.getLogger(RideStateViewModel.this).info("Retrieved user successfully");
                RideStateViewModel.getSettingsRepository(RideStateViewModel.this).updateFromResponse(tenantSettings);
                RideStateViewModel viewModel = RideStateViewModel.this;
                // Without an active trip nothing further happens. With one, its id is stored
                // before loadTripDetails reads it back through getActiveTripId.
                if (user.getActiveTripId() != null) {
                    RideStateViewModel.setActiveTripId(viewModel, user.getActiveTripId());
                    viewModel.loadTripDetails(viewModel.getActiveTripId());
                }
            }
        }
        Function3 subscriptionCallback = new SubscriptionCallback();
        // zip waits for all three results and fails if any source fails. The combiner, and so
        // onLoaded, runs on the thread of the source that finishes last; observeOn only moves the
        // resulting Unit to the main thread.
        Single combined = Single.zip(subscriptionSource, userSource, settingsSource,
                (first, second, third) -> combineInitialData(subscriptionCallback, first, second, third)).observeOn(AndroidSchedulers.mainThread());
        Function1 ignoreResult = IgnoreResultHandler.INSTANCE;
        Consumer resultConsumer = o -> acceptInitialData(ignoreResult, o);

        final class UserErrorHandler extends Lambda implements Function1 {
            UserErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object error) {
                invoke((Throwable) error);
                return Unit.INSTANCE;
            }

            /**
             * Any failure is only logged, at info level, and no navigation event is sent.
             */
            public final void invoke(Throwable error) {
                Logger viewModelLogger = RideStateViewModel.getLogger(RideStateViewModel.this);
                viewModelLogger.info("Error while retrieving user", ExceptionsKt.stackTraceToString(error));
            }
        }
        Function1 errorHandler = new UserErrorHandler();
        Disposable disposable = combined.subscribe(resultConsumer, o -> acceptInitialDataError(errorHandler, o));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        this.disposables.add(disposable);

    }

    /**
     * Each zipped value is checked for null before the combiner runs. A throw inside the combiner
     * ends the zip and reaches the error handler.
     */
    private static final Unit combineInitialData(Function3 tmp0, Object p0, Object p1, Object p2) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        return (Unit) tmp0.invoke(p0, p1, p2);
    }

    private static final void acceptInitialData(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptInitialDataError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Returns 0 while no active trip has been seen.
     */
    public final long getActiveTripId() {
        return this.activeTripId;
    }

    public final MutableLiveData<NavigationTarget> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final RideAction getRideAction() {
        return this.rideAction;
    }

    public final void loadTripDetails(long tripId) {
        CompositeDisposable currentDisposables = this.disposables;
        // The trip fetch is subscribed on the main thread, unlike the requests in loadInitialData.
        Single tripSource = this.bikeRepository.fetchTripDetailsAndSave(tripId).subscribeOn(AndroidSchedulers.mainThread());

        // Starts listening to the state of the bike used on the trip
        final class TripCallback extends Lambda implements Function1 {
            TripCallback() {
                super(1);
            }

            public final void onTripDetails(Optional<TripDetails> tripDetails) {
                // An empty Optional ends here with no navigation event, and a trip without a bike
                // filters on bike id 0. For example, bike id 17 gives a single filter BIKE_ID
                // EQUAL 17.
                if (tripDetails.isPresent()) {
                    Bike bike = tripDetails.requireValue().getBike();
                    List filters = new ArrayList<>();
                    filters.add(new FirestoreFilter(BikeField.BIKE_ID.getFieldName(), Integer.valueOf(bike != null ? bike.getBikeId() : 0),
                            FirestoreFilter.FilterOperator.EQUAL));
                    // BikeStateHandler routes the resulting bike, or null on failure, to
                    // handleBikeState.
                    RideStateViewModel.fetchBikesFor(RideStateViewModel.this, filters, new BikeStateHandler(RideStateViewModel.this));
                }
            }

            @Override
            public Object invoke(Object tripDetails) {
                onTripDetails((Optional) tripDetails);
                return Unit.INSTANCE;
            }
        }
        Function1 onTrip = new TripCallback();
        Consumer tripConsumer = o -> acceptTripDetails(onTrip, o);

        final class TripErrorHandler extends Lambda implements Function1 {
            TripErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object responseError) {
                invoke((Throwable) responseError);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable responseError) {
                Intrinsics.checkNotNullParameter(responseError, "responseError");
                RideStateViewModel.getLogger(RideStateViewModel.this).info("Error while retrieving trip details", ExceptionsKt.stackTraceToString(responseError));
                // postValue may be called off the main thread; observers still receive
                // INTERNET_ISSUE on the main thread.
                RideStateViewModel.this.navigationEvents.postValue(NavigationTarget.INTERNET_ISSUE);
            }
        }
        Function1 onTripError = new TripErrorHandler();
        currentDisposables.add(tripSource.subscribe(tripConsumer, o -> acceptTripError(onTripError, o)));
    }

    private static final void acceptTripDetails(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void acceptTripError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Static setter and forwarder used by the inner callback classes to reach private state.
     */
    public static final void setActiveTripId(final RideStateViewModel $this, final long p1) {
        $this.activeTripId = p1;
    }

    public static final void fetchBikesFor(final RideStateViewModel $this, final List l, final Function1 f) {
        $this.fetchBikesByFilter(l, f);
    }
}
