/*
 * Reports a successful payment-status lookup to a two-argument callback as (true, -1). The -1 is
 * the "no error code" value that BlikStatusErrorHandler also uses for non-status errors.
 */
package dk.privifen.mobile.feature.payment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class BlikStatusResultHandler extends Lambda implements Function1 {
    final Function2<Boolean, Integer, Unit> callback;

    BlikStatusResultHandler(Function2<? super Boolean, ? super Integer, Unit> callback) {
        super(1);
        this.callback = (Function2<Boolean, Integer, Unit>) callback;
    }

    public final void onResult(Unit result) {
        callback.invoke(Boolean.TRUE, -1);
    }

    @Override
    public Object invoke(Object o) {
        onResult((Unit) o);
        return Unit.INSTANCE;
    }
}
