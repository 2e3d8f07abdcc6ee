/*
 * Runs on each loading event from the feedback sheet and sends the feedback report through the
 * view model. Each call builds new SuccessCallback and FailureCallback objects that are bound to
 * the same activity and sheet.
 */
package dk.privifen.mobile.feature.trip;

import app.booking.FeedbackTripSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RequestHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
    final FeedbackTripSheet sheet;
    final EndTripActivity activity;

    RequestHandler(EndTripActivity endTripActivity, FeedbackTripSheet feedbackTripSheet) {
        super(1);
        this.activity = endTripActivity;
        this.sheet = feedbackTripSheet;
    }

    /**
     * The Unit payload carries nothing and is ignored.
     */
    public final void request(Unit unit) {
        Function0 successCallback = new SuccessCallback(activity, sheet);
        Function1 failureCallback = new FailureCallback(activity, sheet);
        activity.getViewModel().sendFeedbackReport(successCallback, failureCallback);
    }

    @Override
    public Unit invoke(Unit unit) {
        request(unit);
        return Unit.INSTANCE;
    }
}
