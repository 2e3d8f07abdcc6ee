package dk.privifen.mobile.feature.trip.feedback;

import iv.k0_2;

import java.util.List;

import jv.r_2;

import uv.l_2;

import vv.t_2;
import vv.u_2;

/**
 * Callback invoked when reasons are selected, updating the feedback ViewModel.
 */
final class ReasonSelectionCallback extends u_2 implements l_2 {
    final FeedbackActivity activity;

    ReasonSelectionCallback(FeedbackActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        List selectedReasons = (List) obj;
        t_2.i(selectedReasons, "it");

        // The selection is stored before the button refresh, because updateSubmitButton reads
        // getCategoryNames().
        activity.getViewModel().setCategoryNames(r_2.Z0(selectedReasons));
        FeedbackActivity.refreshSubmitButton(activity);

        return k0_2.a;
    }
}
