/*
 * Last step of a polling tick: compares the bike state in the fetched trip details with what the
 * ride action expects, and reports success or failure through forwardAction, which also disposes
 * tripDisposable. After each reply the state is stored in the shared lastState. Together with
 * immediate, that stored state decides whether a repeated unchanged state counts as a failure.
 */
package app.ride;

import app.analytics.FlowAction;
import app.core.Optional;

import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.TripDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import logging.Logger;

final class TripStateCallback extends Lambda implements Function2 {
    final RideActionViewModel viewModel;
    final RideAction action;
    final ObjectRef lastState;
    final IntRef retryCount;
    final boolean immediate;

    TripStateCallback(RideActionViewModel viewModel, RideAction action, ObjectRef lastState, IntRef retryCount, boolean immediate) {
        super(2);
        this.viewModel = viewModel;
        this.action = action;
        this.lastState = lastState;
        this.retryCount = retryCount;
        this.immediate = immediate;
    }

    /**
     * A null details value does nothing, and the error argument is never read, so the decision is
     * left to a later tick or the tick limit.
     */
    public void onTripDetails(Optional<TripDetails> tripDetails, Throwable error) {
        if (tripDetails != null) {
            RideActionViewModel viewModel = this.viewModel;
            RideAction rideAction = this.action;
            ObjectRef lastState = this.lastState;
            IntRef retryCount = this.retryCount;
            boolean immediate = this.immediate;
            Logger logger = RideActionViewModel.getLogger(viewModel);
            RideAction.Type type = rideAction.getType();
            String newState = ((TripDetails)tripDetails.requireValue()).getPcbBikeState();
            Object oldState = lastState.element;
            int retry = retryCount.element;
            logger.debug("[STATE] rideAction: " + type + " new: " + newState + ", old: " + oldState + ", retry: " + retry);
            switch (rideAction.getType()) {
                // START only ever reports success; any other state waits for later ticks.
                case START:
                    if (Intrinsics.areEqual(((TripDetails)tripDetails.requireValue()).getPcbBikeState(), "BIKE_RUNNING")) {
                        RideActionViewModel.forwardAction(viewModel, FlowAction.RIDE, true);
                    }
                    break;
                // RESUME treats BIKE_LOCKED as a failure unless it repeats the last state while
                // immediate is true. For example, with immediate true and the seed BIKE_LOCKED, a
                // first LOCKED reply is ignored, but with immediate false it fails at once.
                case RESUME:
                    if (Intrinsics.areEqual(((TripDetails)tripDetails.requireValue()).getPcbBikeState(), "BIKE_RUNNING")) {
                        RideActionViewModel.forwardAction(viewModel, FlowAction.RIDE, true);
                    } else if (Intrinsics.areEqual(((TripDetails)tripDetails.requireValue()).getPcbBikeState(), "BIKE_LOCKED") && (!Intrinsics.areEqual(lastState.element, "BIKE_LOCKED") || !immediate)) {
                        RideActionViewModel.forwardAction(viewModel, FlowAction.RIDE, false);
                    }
                    break;
                case PAUSE:
                    if (Intrinsics.areEqual(((TripDetails)tripDetails.requireValue()).getPcbBikeState(), "BIKE_LOCKED")) {
                        RideActionViewModel.forwardAction(viewModel, FlowAction.RIDE, true);
                    } else if (Intrinsics.areEqual(((TripDetails)tripDetails.requireValue()).getPcbBikeState(), "BIKE_RUNNING") && (!Intrinsics.areEqual(lastState.element, "BIKE_RUNNING") || !immediate)) {
                        RideActionViewModel.forwardAction(viewModel, FlowAction.RIDE, false);
                    }
                    break;
                // END starts from an empty seed, so even with immediate true a first BIKE_RUNNING
                // reply counts as a failure.
                case END:
                    if (Intrinsics.areEqual(((TripDetails)tripDetails.requireValue()).getPcbBikeState(), "BIKE_LOCKED")) {
                        RideActionViewModel.forwardAction(viewModel, FlowAction.END_TRIP_DETAIL, true);
                    } else if (Intrinsics.areEqual(((TripDetails)tripDetails.requireValue()).getPcbBikeState(), "BIKE_RUNNING") && (!Intrinsics.areEqual(lastState.element, "BIKE_RUNNING") || !immediate)) {
                        RideActionViewModel.forwardAction(viewModel, FlowAction.RIDE, false);
                    }
            }

            // Stored after the checks, so the comparisons above always see the previous reply's
            // state.
            lastState.element = ((TripDetails)tripDetails.requireValue()).getPcbBikeState();
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.onTripDetails((Optional)p1, (Throwable)p2);
        return Unit.INSTANCE;
    }
}
