package dk.privifen.mobile.ui;

import android.text.SpannableString;

import com.google.firebase.firestore.ListenerRegistration;

import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.BikeTripVehicleState;

import bike.BikeRepository;
import app.sidemenu.LogLevel;

import iv.k0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import query.FirestoreFilter;

import logging.Logger;
import logging.LoggerFactory;

import uv.l_2;
import uv.p_2;

import vv.u_2;

/**
 * Base view model centralizing Firestore listeners for bike assets.
 * Responsible for keeping the {@link #repository} subscription bound to the lifecycle.
 */
public abstract class BikeViewModel extends BaseViewModel {

    private final BikeRepository repository;
    private final Logger logger = LoggerFactory.Companion.getLogger(BikeViewModel.class);
    /**
     * Gets one Firestore registration per subscribe call; entries are removed as listeners but
     * never taken out of the list.
     */
    private List<ListenerRegistration> subscriptions = new ArrayList();

    public BikeViewModel(BikeRepository bikeRepository) {
        vv.t_2.i(bikeRepository, "bikeRepository");
        this.repository = bikeRepository;
    }

    /**
     * Static accessor lets the nested comparator and SubscribeErrorHandler reach the private
     * logger.
     */
    public static final Logger getLogger(BikeViewModel viewModel) {
        return viewModel.logger;
    }

    /**
     * Lambda bridges: each forwards to the wrapped function, which must not be null.
     */
    private static final void invokeSuccess(l_2 function, Object p0) {
        vv.t_2.i(function, "$tmp0");
        function.invoke(p0);
    }

    private static final void invokeFailure(l_2 function, Object p0) {
        vv.t_2.i(function, "$tmp0");
        function.invoke(p0);
    }

    private static final boolean testPair(p_2 function, Object p0, Object p1) {
        vv.t_2.i(function, "$tmp0");
        return ((Boolean) function.invoke(p0, p1)).booleanValue();
    }

    private static final void invokeTripState(l_2 function, Object p0) {
        vv.t_2.i(function, "$tmp0");
        function.invoke(p0);
    }

    @Override // androidx.lifecycle.j1_2
    protected void e() {
        // Parent disposal runs before the Firestore listeners are removed.
        super.e();
        disposeAll();
    }

    /**
     * Entries stay in the list, so a later call calls remove again on the same registrations.
     */
    public final void disposeAll() {
        Iterator<ListenerRegistration> it = this.subscriptions.iterator();
        while (it.hasNext()) {
            it.next().remove();
        }
    }

    /**
     * Each call adds one more subject subscription and one more Firestore listener; earlier ones
     * are kept. On a subject error the callback receives null.
     */
    public final void subscribeBikes(List<FirestoreFilter> conditions, l_2<? super BikeFirestore, k0_2> callback) {
        vv.t_2.i(conditions, "conditions");
        vv.t_2.i(callback, "callback");
        ku.a_2 mDisposables = getDisposables();
        hu.o_2 bikeSubject = this.repository.getBikeSubject();
        final l_2 bikesCallbackAdapter = new BikesCallbackAdapter(callback);
        nu.e_2 nextCallback = obj -> invokeSuccess(bikesCallbackAdapter, obj);
        final l_2 subscribeErrorHandler = new SubscribeErrorHandler(callback, this);
        // The subject subscription exists before the Firestore listener starts, so emissions from
        // that listener already have a receiver.
        mDisposables.e(bikeSubject.H(nextCallback, obj -> invokeFailure(subscribeErrorHandler, obj)));
        this.subscriptions.add(this.repository.listenToBikes(conditions));
    }

    protected final void observeTripState(List<FirestoreFilter> conditions, l_2<? super BikeTripVehicleState, k0_2> callback) {
        vv.t_2.i(conditions, "conditions");
        vv.t_2.i(callback, "callback");
        ku.a_2 mDisposables = getDisposables();
        hu.o_2 vehicleStateSubject = this.repository.getVehicleStateSubject();
        // Logs each comparison; states count as equal when vehicle state and trip error code match
        final class TripStateChangeComparator extends u_2<Boolean> implements p_2<BikeTripVehicleState, BikeTripVehicleState, Boolean> {
            TripStateChangeComparator() {
                super(2);
            }

            @Override
            public final Boolean invoke(BikeTripVehicleState oldState, BikeTripVehicleState newState) {
                vv.t_2.i(oldState, "old");
                vv.t_2.i(newState, "new");
                getLogger(BikeViewModel.this).log(SpannableString.valueOf("[VEHICLE_INTERACTION] STATE Check - [old] state: " + oldState.getVehicleState() + " tripErrorCode " + oldState.getTripErrorCode() + " [new] state: " + newState.getVehicleState() + " tripErrorCode " + newState.getTripErrorCode()), SpannableString.valueOf("FIREBASE CALL"), LogLevel.INFO);
                // Only vehicle state and trip error code are compared; states differing in any
                // other field still count as equal.
                return Boolean.valueOf(oldState.getVehicleState() == newState.getVehicleState() && oldState.getTripErrorCode() == newState.getTripErrorCode());
            }
        }
        final p_2 comparer = new TripStateChangeComparator();
        hu.o_2 distinctStates = vehicleStateSubject.l((obj, obj1) -> testPair(comparer, obj, obj1));
        final l_2 tripStateCallbackAdapter = new TripStateCallbackAdapter(callback);
        mDisposables.e(distinctStates.G(obj -> invokeTripState(tripStateCallbackAdapter, obj)));
        this.subscriptions.add(this.repository.listenToBikes(conditions));
    }
}
