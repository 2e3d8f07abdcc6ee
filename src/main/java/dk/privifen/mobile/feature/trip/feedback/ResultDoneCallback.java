package dk.privifen.mobile.feature.trip.feedback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback invoked when feedback result processing is complete. Navigates to the next screen.
 */
final class ResultDoneCallback extends Lambda implements Function1 {
    final FeedbackActivity activity;

    ResultDoneCallback(FeedbackActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(unit, "it");

        // Advances to the next screen once the button has shown its state after a successful send.
        activity.onNext();

        return Unit.INSTANCE;
    }
}
