/*
 * Second step of a polling tick: it receives the current user, or an error, from TripPollTick's
 * request and decides whether the trip is still active. With an active trip id, it fetches that
 * trip's details and passes them to TripStateCallback together with the shared lastState, tick
 * counter and immediate flag. With no user or no trip id and no error, it treats the trip as
 * ended: it disposes tripDisposable and posts END_TRIP_DETAIL as a success. If the user request
 * failed, nothing happens and the next tick tries again.
 */
package app.ride;

import app.analytics.ActionResult;
import app.analytics.FlowAction;
import app.bike.BikeRepository;

import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import io.reactivex.disposables.Disposable;

import logging.Logger;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

final class TripLookupCallback extends Lambda implements Function2 {
    final RideActionViewModel viewModel;
    /**
     * Used only in the debug message below.
     */
    final long intervalSeconds;
    final RideAction action;
    final ObjectRef lastState;
    final IntRef retryCount;
    final boolean immediate;

    TripLookupCallback(RideActionViewModel viewModel, long intervalSeconds, RideAction action, ObjectRef lastState, IntRef retryCount, boolean immediate) {
        super(2);
        this.viewModel = viewModel;
        this.intervalSeconds = intervalSeconds;
        this.action = action;
        this.lastState = lastState;
        this.retryCount = retryCount;
        this.immediate = immediate;
    }

    /**
     * Adapts the Kotlin Function2 to the two-argument callback that Single.subscribe takes.
     */
    private static final void forwardInvoke(Function2 function, Object first, Object second) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(first, second);
    }

    public void onUserLoaded(User userFetched, Throwable err) {
        Logger logger = RideActionViewModel.getLogger(this.viewModel);
        StringBuilder message = (new StringBuilder()).append("Recurring checking for tripId every ");
        long interval = this.intervalSeconds;
        logger.debug(message.append(interval).append(" seconds. tripDetails for checking tripId").toString());
        // A details fetch needs both the user and its active trip id.
        if (userFetched != null) {
            Number activeTripId = userFetched.getActiveTripId();
            if (activeTripId != null) {
                RideActionViewModel viewModel = this.viewModel;
                RideAction action = this.action;
                ObjectRef lastState = this.lastState;
                IntRef retryCount = this.retryCount;
                boolean immediate = this.immediate;
                long tripId = activeTripId.longValue();
                BikeRepository bikeRepository = viewModel.getBikeRepository();
                CompositeDisposable disposables = viewModel.getDisposables();
                Single request = bikeRepository.fetchTripDetailsById(tripId);
                Single tripDetails = request.subscribeOn(Schedulers.io());
                tripDetails = tripDetails.observeOn(AndroidSchedulers.mainThread());
                Function2 callback = new TripStateCallback(viewModel, action, lastState, retryCount, immediate);
                ObjectRef subscriptionRef = new ObjectRef();
                // Uses delete, which removes the finished subscription from the shared
                // CompositeDisposable without disposing it, so completed fetches don't accumulate
                // there. The ref is filled only after subscribe returns, so a null ref is skipped.
                tripDetails = tripDetails.doFinally(() -> {
                    if (subscriptionRef.element != null) {
                        disposables.delete((Disposable) subscriptionRef.element);
                    }
                });
                Disposable subscription = tripDetails.subscribe((it, error) -> forwardInvoke(callback, it, error));
                subscriptionRef.element = subscription;
                // Kept in the view model's disposables, not in tripDisposable, and removed once finished.
                disposables.add(subscription);
                return;
            }
        }

        RideActionViewModel owner = this.viewModel;
        // Reached with no user or no active trip id. Only a result without an error ends the trip,
        // and a failed request is left for the next tick.
        if (err == null) {
            RideActionViewModel.getLogger(owner).debug("getTripDetails with no tripId. Forcing trip to be closed.");
            Disposable disposable = RideActionViewModel.getTripDisposable(owner);
            if (disposable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tripDetailDisposable");
            }

            disposable.dispose();
            // Posted as a success to the events LiveData, not as an error to getState().
            ActionResult result = new ActionResult(FlowAction.END_TRIP_DETAIL, true);
            RideActionViewModel.getViewState(owner).postValue(result);
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the untyped pair back to the user and the error.
        this.onUserLoaded((User)p1, (Throwable)p2);
        return Unit.INSTANCE;
    }
}
