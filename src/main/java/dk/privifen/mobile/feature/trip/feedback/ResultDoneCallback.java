package dk.privifen.mobile.feature.trip.feedback;

import iv.k0_2;

import uv.l_2;

import vv.t_2;
import vv.u_2;

/**
 * Callback invoked when feedback result processing is complete. Navigates to the next screen.
 */
final class ResultDoneCallback extends u_2 implements l_2 {
    final FeedbackActivity activity;

    ResultDoneCallback(FeedbackActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        k0_2 unit = (k0_2) obj;
        t_2.i(unit, "it");

        // Advances to the next screen once the button has shown its state after a successful send.
        activity.onNext();

        return k0_2.a;
    }
}
