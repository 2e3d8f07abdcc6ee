package payment;

import iv.e_2;
import iv.k0_2;

import logging.Logger;

import uv.l_2;
import uv.r_2;

import vv.t_2;
import vv.u_2;

/**
 * Error path of generateRechargeClientSecret. It reports failure to the waiting callback with
 * success false, then logs the error.
 */
final class RechargeClientSecretErrorHandler extends u_2 implements l_2 {
    final r_2 callback;
    final PaymentFlow paymentFlow;

    RechargeClientSecretErrorHandler(r_2 callback, PaymentFlow paymentFlow) {
        super(1);
        this.callback = callback;
        this.paymentFlow = paymentFlow;
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return k0_2.a;
    }

    public final void invoke(Throwable error) {
        // Empty strings rather than null; the receiving callbacks read them only when success is
        // true.
        callback.p0(false, "", "", "");
        Logger logger = PaymentFlow.getLogger(paymentFlow);
        t_2.f(error);
        logger.log("Generate stripe client secret - failed: ", e_2.b(error));
    }
}
