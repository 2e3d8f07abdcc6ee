/*
 * Unwraps the Optional emitted by the payment-method request and passes the PaymentMethod to the
 * callback only when one is present. An empty Optional is dropped silently, so the callback may
 * never run.
 */
package dk.privifen.mobile.feature.payment;

import app.core.Optional;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PaymentMethodResultHandler extends Lambda implements Function1 {
    final Function1<PaymentMethod, Unit> callback;

    PaymentMethodResultHandler(Function1<? super PaymentMethod, Unit> callback) {
        super(1);
        this.callback = (Function1<PaymentMethod, Unit>) callback;
    }

    public final void onResult(Optional<PaymentMethod> result) {
        PaymentMethod paymentMethod = result.getValue();
        if (paymentMethod != null) {
            callback.invoke(paymentMethod);
        }
    }

    @Override
    public Object invoke(Object o) {
        onResult((Optional) o);
        return Unit.INSTANCE;
    }
}
