/*
 * Default PaymentFlow result callback: a shared instance that accepts each ResultPayment and
 * discards it, so outcomes reported before setOnResult are lost.
 */
package payment;

import dk.privifen.mobile.model.ResultPayment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResultIgnoringCallback extends Lambda implements Function1 {
    public static final ResultIgnoringCallback INSTANCE = new ResultIgnoringCallback();

    ResultIgnoringCallback() {
        super(1);
    }

    public final void onResultIgnored(ResultPayment it) {
        // The only effect is this check, which throws on a null result.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object value) {
        onResultIgnored((ResultPayment) value);
        return Unit.INSTANCE;
    }
}
