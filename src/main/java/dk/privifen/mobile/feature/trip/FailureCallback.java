/*
 * Reacts to a failed feedback-report send: it saves the report state with false and then signals
 * the feedback sheet through its ok events. RequestHandler passes it to sendFeedbackReport as the
 * failure callback.
 */
package dk.privifen.mobile.feature.trip;

import app.booking.FeedbackTripSheet;

import report.ErrorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FailureCallback extends Lambda<Unit> implements Function1<ErrorInfo, Unit> {
    final FeedbackTripSheet sheet;
    final EndTripActivity activity;

    FailureCallback(EndTripActivity endTripActivity, FeedbackTripSheet feedbackTripSheet) {
        super(1);
        this.activity = endTripActivity;
        this.sheet = feedbackTripSheet;
    }

    /**
     * The ErrorInfo must be non-null but is otherwise unused. postValue allows this to run off the
     * main thread.
     */
    public final void onFailure(ErrorInfo errorInfo) {
        Intrinsics.checkNotNullParameter(errorInfo, "it");
        activity.getViewModel().saveFeedbackReport(false);
        sheet.getOkEvents().postValue(Unit.INSTANCE);
    }

    @Override
    public Unit invoke(ErrorInfo errorInfo) {
        onFailure(errorInfo);
        return Unit.INSTANCE;
    }
}
