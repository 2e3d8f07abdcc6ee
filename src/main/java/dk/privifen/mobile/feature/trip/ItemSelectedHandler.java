/*
 * Handles a rating picked in the feedback sheet: it dismisses the sheet and opens the feedback
 * screen for the trip's bike with that rating. EndTripActivity sets it as the sheet's rating
 * callback.
 */
package dk.privifen.mobile.feature.trip;

import app.booking.FeedbackTripSheet;

import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.ui.IntentNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemSelectedHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    final EndTripActivity $activity;
    final TripDetails $tripDetails;
    final FeedbackTripSheet $sheet;

    ItemSelectedHandler(FeedbackTripSheet feedbackTripSheet, EndTripActivity endTripActivity, TripDetails tripDetails) {
        super(1);
        this.$sheet = feedbackTripSheet;
        this.$activity = endTripActivity;
        this.$tripDetails = tripDetails;
    }

    /**
     * The sheet is dismissed before navigating. A trip without a bike, or a bike without a visual
     * id, passes an empty string to openFeedback instead of null.
     */
    public final void select(int i) {
        this.$sheet.dismiss();
        IntentNavigator navigator = this.$activity.getNavigator();
        EndTripActivity endTripActivity = this.$activity;
        Bike bike = this.$tripDetails.getBike();
        String bikeVisualId = bike != null ? bike.getBikeVisualId() : null;
        if (bikeVisualId == null) {
            bikeVisualId = "";
        }
        navigator.openFeedback(endTripActivity, bikeVisualId, i);
    }

    @Override
    public Unit invoke(Integer i) {
        select(i.intValue());
        return Unit.INSTANCE;
    }
}
