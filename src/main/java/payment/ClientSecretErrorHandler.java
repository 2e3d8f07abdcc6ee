/*
 * Rx error callback for PaymentFlow.generateClientSecret. It first reports failure to the caller's
 * Function4 as false with three empty strings, then logs the stack trace through
 * PaymentFlow.getLogger.
 */
package payment;

import kotlin.ExceptionsKt;
import kotlin.Unit;

import logging.Logger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClientSecretErrorHandler extends Lambda implements Function1 {
    final Function4 callback;
    final PaymentFlow paymentFlow;

    ClientSecretErrorHandler(Function4 callback, PaymentFlow paymentFlow) {
        super(1);
        this.callback = callback;
        this.paymentFlow = paymentFlow;
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        // Runs before logging, so an exception thrown by the callback skips the log line.
        callback.invoke(false, "", "", "");
        Logger logger = PaymentFlow.getLogger(paymentFlow);
        Intrinsics.checkNotNull(error);
        logger.log("Generate stripe client secret - failed: ", ExceptionsKt.stackTraceToString(error));
    }
}
