/*
 * Turns a failed payment-status lookup into a call to a two-argument callback. The first argument
 * is always false. The second is the server error code when the throwable is a StatusException,
 * and -1 for any other throwable.
 */
package dk.privifen.mobile.feature.payment;

import kotlin.Unit;

import app.network.StatusException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class BlikStatusErrorHandler extends Lambda implements Function1 {
    final Function2<Boolean, Integer, Unit> callback;

    BlikStatusErrorHandler(Function2<? super Boolean, ? super Integer, Unit> callback) {
        super(1);
        this.callback = (Function2<Boolean, Integer, Unit>) callback;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        if (error instanceof StatusException) {
            callback.invoke(Boolean.FALSE, ((StatusException) error).getStatus().getErrorCode());
        } else {
            // -1 is the same value the success handler passes, so callers must use the boolean,
            // not the code, to tell outcomes apart.
            callback.invoke(Boolean.FALSE, -1);
        }
    }
}
