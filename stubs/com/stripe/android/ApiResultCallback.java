/*
 * Stand-in for Stripe's Android SDK (com.stripe:stripe-android), which needs Stripe's servers and
 * libraries that are not served here. Only the members the app calls. There is no payment service
 * to reach: every payment, confirmation or look-up answers as unpaid (failed), on the main thread.
 */
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
