/*
 * Stateless shared Function0 that does nothing; PaymentFlow holds it as the completion callback
 * until setOnPaymentComplete replaces it.
 */
package payment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpTask extends Lambda implements Function0 {
    public static final NoOpTask INSTANCE = new NoOpTask();

    NoOpTask() {
        super(0);
    }

    public final void noOp() {}

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }
}
