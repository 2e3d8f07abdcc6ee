package dk.privifen.mobile.feature.trip.feedback;

import iv.k0_2;

import uv.l_2;

import vv.t_2;
import vv.u_2;

/**
 * Callback invoked once the submit button has shown its state after a failed submission.
 * Navigates to the next screen.
 */
final class SubmitDoneCallback extends u_2 implements l_2 {
    final FeedbackActivity activity;

    SubmitDoneCallback(FeedbackActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        k0_2 unit = (k0_2) obj;
        t_2.i(unit, "it");

        // Runs after a failed send, yet still advances with onNext, exactly as ResultDoneCallback
        // does after success.
        activity.onNext();

        return k0_2.a;
    }
}
