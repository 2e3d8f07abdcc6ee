package dk.privifen.mobile.feature.trip.feedback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback invoked once the submit button has shown its state after a failed submission.
 * Navigates to the next screen.
 */
final class SubmitDoneCallback extends Lambda implements Function1 {
    final FeedbackActivity activity;

    SubmitDoneCallback(FeedbackActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(unit, "it");

        // Runs after a failed send, yet still advances with onNext, exactly as ResultDoneCallback
        // does after success.
        activity.onNext();

        return Unit.INSTANCE;
    }
}
