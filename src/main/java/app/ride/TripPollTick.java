/*
 * Runs on every interval tick from startPolling: it counts the tick, then either gives up or
 * starts the next lookup. Below the config's start-time limit, it requests the current user, hands
 * the reply to TripLookupCallback, and stores that request as the view model's tripDisposable. At
 * the limit it disposes the current request and reports a failure for the ride action.
 */
package app.ride;

import app.analytics.FlowAction;
import app.auth.AuthManager;

import dk.privifen.mobile.model.RideAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

final class TripPollTick extends Lambda implements Function1 {
    final IntRef retryCount;
    final RideActionViewModel viewModel;
    final RideAction action;
    final long intervalSeconds;
    final ObjectRef lastState;
    final boolean immediate;

    TripPollTick(IntRef retryCount, RideActionViewModel viewModel, RideAction action, long intervalSeconds, ObjectRef lastState, boolean immediate) {
        super(1);
        this.retryCount = retryCount;
        this.viewModel = viewModel;
        this.action = action;
        this.intervalSeconds = intervalSeconds;
        this.lastState = lastState;
        this.immediate = immediate;
    }

    private static final void forwardPair(Function2 function, Object first, Object second) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(first, second);
    }

    /**
     * The counter rises on every tick, whatever the previous lookup found. For example, if
     * getStartTime() returns 3, ticks 1 and 2 fetch the user, and tick 3 gives up without
     * fetching.
     */
    public final void onTick(Long tick) {
        IntRef counter = this.retryCount;
        counter.element += 1;
        if (counter.element >= RideActionViewModel.getConfig(this.viewModel).getStartTime()) {
            Disposable disposable = RideActionViewModel.getTripDisposable(this.viewModel);
            if (disposable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tripDetailDisposable");
            }

            disposable.dispose();
            // A failed START sends the user back to MAP, while PAUSE, RESUME and END fall back to
            // RIDE, each posted as TRIP_ACTION_TIMEOUT. Any other type ends the tick without
            // reporting anything.
            switch (this.action.getType()) {
                case START:
                    RideActionViewModel.forwardAction(this.viewModel, FlowAction.MAP, false);
                    break;
                case PAUSE:
                case RESUME:
                case END:
                    RideActionViewModel.forwardAction(this.viewModel, FlowAction.RIDE, false);
                    break;
                default:
                    return;
            }
        } else {
            RideActionViewModel model = this.viewModel;
            AuthManager authManager = RideActionViewModel.getAuthManager(model);
            Single userRequest = authManager.fetchCurrentUser();
            userRequest = userRequest.subscribeOn(Schedulers.io());
            userRequest = userRequest.observeOn(AndroidSchedulers.mainThread());
            Function2 callback = new TripLookupCallback(this.viewModel, this.intervalSeconds, this.action, this.lastState, this.retryCount, this.immediate);
            Disposable disposable = userRequest.subscribe((it, err) -> forwardPair(callback, it, err));
            Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
            // Replaces the previous value, so every dispose of tripDisposable elsewhere targets
            // this latest user request.
            RideActionViewModel.setTripDisposable(model, disposable);
        }
    }

    @Override
    public Object invoke(Object p1) {
        this.onTick((Long) p1);
        return Unit.INSTANCE;
    }
}
