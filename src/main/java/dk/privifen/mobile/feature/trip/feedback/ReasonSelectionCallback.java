/*
 * Receives the reasons chosen in the checkbox popup, stores them as the view model's category
 * names, and re-evaluates the feedback form's submit button.
 */
package dk.privifen.mobile.feature.trip.feedback;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback invoked when reasons are selected, updating the feedback ViewModel.
 */
final class ReasonSelectionCallback extends Lambda implements Function1 {
    final FeedbackActivity activity;

    ReasonSelectionCallback(FeedbackActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        List selectedReasons = (List) obj;
        // A null selection throws NullPointerException here, before the view model changes.
        Intrinsics.checkNotNullParameter(selectedReasons, "it");

        activity.getViewModel().setCategoryNames(CollectionsKt.toList(selectedReasons));
        // Goes through the public static helper because updateSubmitButton is private to
        // FeedbackActivity.
        FeedbackActivity.refreshSubmitButton(activity);

        return Unit.INSTANCE;
    }
}
