/*
 * Reacts to a successful feedback-report send: it saves the report state with true and then
 * signals the sheet through its ok events, mirroring FailureCallback.
 */
package dk.privifen.mobile.feature.trip;

import app.booking.FeedbackTripSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SuccessCallback extends Lambda<Unit> implements Function0<Unit> {
    final FeedbackTripSheet sheet;
    final EndTripActivity activity;

    SuccessCallback(EndTripActivity endTripActivity, FeedbackTripSheet feedbackTripSheet) {
        super(0);
        this.activity = endTripActivity;
        this.sheet = feedbackTripSheet;
    }

    /**
     * The report state is saved before the sheet is signalled.
     */
    public final void onSuccess() {
        activity.getViewModel().saveFeedbackReport(true);
        this.sheet.getOkEvents().postValue(Unit.INSTANCE);
    }

    @Override
    public Unit invoke() {
        onSuccess();
        return Unit.INSTANCE;
    }
}
