/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android;

import android.os.Handler;
import android.os.Looper;

/**
 * What every call of the stand-in answers, and where it is delivered.
 */
public final class StripeStandIn {
    public static final String NO_SERVICE = "No payment service is reachable here; nothing was charged.";

    private static boolean nextSheetClosed;

    private StripeStandIn() {
    }

    /**
     * Set only by a test's own call: the user closes the next payment sheet (canceled, still
     * unpaid) instead of its failing.
     */
    public static void closeNextSheet() {
        nextSheetClosed = true;
    }

    public static boolean takeNextSheetClosed() {
        boolean closed = nextSheetClosed;
        nextSheetClosed = false;
        return closed;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
