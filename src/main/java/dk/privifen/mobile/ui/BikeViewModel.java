/*
 * Keeps two kinds of subscription per view model: RxJava subscriptions to the repository's bike
 * and vehicle-state subjects, held in the inherited disposables, and Firestore
 * ListenerRegistration handles returned by listenToBikes, held in subscriptions. subscribeBikes
 * and observeTripState each attach an Rx subscriber, wrapping Kotlin callbacks through the adapter
 * classes and the static invoke helpers, and then register a Firestore listener for the given
 * filters. onCleared releases both: the base class clears the disposables, then disposeAll removes
 * the registrations.
 */
package dk.privifen.mobile.ui;

import android.text.SpannableString;

import com.google.firebase.firestore.ListenerRegistration;

import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.BikeTripVehicleState;

import app.bike.BikeRepository;
import app.sidemenu.LogLevel;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import query.FirestoreFilter;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Base view model centralizing Firestore listeners for bike assets.
 * Responsible for keeping the {@link #repository} subscription bound to the lifecycle.
 */
public abstract class BikeViewModel extends BaseViewModel {

    /**
     * Source of the bike and vehicle-state observables and of the Firestore listeners; set once in
     * the constructor and shared by both subscribe methods.
     */
    private final BikeRepository repository;
    private final Logger logger = LoggerFactory.Companion.getLogger(BikeViewModel.class);
    /**
     * Every registration returned by listenToBikes is appended here on each subscribe call, and
     * disposeAll walks this list to remove them.
     */
    private List<ListenerRegistration> subscriptions = new ArrayList();

    public BikeViewModel(BikeRepository bikeRepository) {
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        this.repository = bikeRepository;
    }

    /**
     * Static accessor so code outside this class, such as SubscribeErrorHandler and the local
     * comparator, can reach the private logger.
     */
    public static final Logger getLogger(BikeViewModel viewModel) {
        return viewModel.logger;
    }

    /**
     * Bridges a Kotlin Function1 to an RxJava Consumer for onNext. invokeFailure and
     * invokeTripState do the same for errors and trip states, and testPair adapts a Function2 to
     * the two-argument predicate distinctUntilChanged takes, unboxing its Boolean result.
     */
    private static final void invokeSuccess(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final void invokeFailure(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final boolean testPair(Function2 function, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Boolean) function.invoke(p0, p1)).booleanValue();
    }

    private static final void invokeTripState(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    @Override // androidx.lifecycle.ViewModel
    protected void onCleared() {
        // The super call clears the Rx disposables first; disposeAll then removes the Firestore
        // registrations.
        super.onCleared();
        disposeAll();
    }

    public final void disposeAll() {
        // Calls remove on each stored ListenerRegistration in the order they were added.
        Iterator<ListenerRegistration> it = this.subscriptions.iterator();
        while (it.hasNext()) {
            it.next().remove();
        }
    }

    public final void subscribeBikes(List<FirestoreFilter> conditions, Function1<? super BikeFirestore, Unit> callback) {
        Intrinsics.checkNotNullParameter(conditions, "conditions");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The Rx subscriber on the bike subject is attached before the Firestore listener is
        // registered, and its disposable is held with the view model's others.
        CompositeDisposable mDisposables = getDisposables();
        Observable bikeSubject = this.repository.getBikeSubject();
        final Function1 bikesCallbackAdapter = new BikesCallbackAdapter(callback);
        Consumer nextCallback = obj -> invokeSuccess(bikesCallbackAdapter, obj);
        // On an error the handler passes null to callback and logs the stack trace, so callers
        // must accept a null BikeFirestore.
        final Function1 subscribeErrorHandler = new SubscribeErrorHandler(callback, this);
        mDisposables.add(bikeSubject.subscribe(nextCallback, obj -> invokeFailure(subscribeErrorHandler, obj)));
        // Each call adds a new registration, so calling twice with the same filters registers two
        // listeners.
        this.subscriptions.add(this.repository.listenToBikes(conditions));
    }

    protected final void observeTripState(List<FirestoreFilter> conditions, Function1<? super BikeTripVehicleState, Unit> callback) {
        Intrinsics.checkNotNullParameter(conditions, "conditions");
        Intrinsics.checkNotNullParameter(callback, "callback");
        CompositeDisposable mDisposables = getDisposables();
        Observable vehicleStateSubject = this.repository.getVehicleStateSubject();
        // Logs each comparison; states count as equal when vehicle state and trip error code match
        final class TripStateChangeComparator extends Lambda<Boolean> implements Function2<BikeTripVehicleState, BikeTripVehicleState, Boolean> {
            TripStateChangeComparator() {
                super(2);
            }

            @Override
            public final Boolean invoke(BikeTripVehicleState oldState, BikeTripVehicleState newState) {
                Intrinsics.checkNotNullParameter(oldState, "old");
                Intrinsics.checkNotNullParameter(newState, "new");
                getLogger(BikeViewModel.this).log(SpannableString.valueOf("[VEHICLE_INTERACTION] STATE Check - [old] state: " + oldState.getVehicleState() + " tripErrorCode " + oldState.getTripErrorCode() + " [new] state: " + newState.getVehicleState() + " tripErrorCode " + newState.getTripErrorCode()), SpannableString.valueOf("FIREBASE CALL"), LogLevel.INFO);
                // Example: old and new with the same vehicle state and trip error code 3 give
                // true, so distinctUntilChanged drops the new value; a change in either field
                // gives false and lets it through.
                return Boolean.valueOf(oldState.getVehicleState() == newState.getVehicleState() && oldState.getTripErrorCode() == newState.getTripErrorCode());
            }
        }
        final Function2 comparer = new TripStateChangeComparator();
        // distinctUntilChanged compares each item only with the one before it, so the first state
        // always passes and a state that returns after a different one is delivered again.
        Observable distinctStates = vehicleStateSubject.distinctUntilChanged((obj, obj1) -> testPair(comparer, obj, obj1));
        final Function1 tripStateCallbackAdapter = new TripStateCallbackAdapter(callback);
        // Each distinct state is unwrapped by TripStateCallbackAdapter, which rejects a null state
        // before calling callback.
        mDisposables.add(distinctStates.subscribe(obj -> invokeTripState(tripStateCallbackAdapter, obj)));
        // Registers a Firestore listener through the same listenToBikes call that subscribeBikes
        // uses, with the given filters.
        this.subscriptions.add(this.repository.listenToBikes(conditions));
    }
}
