package payment;

import iv.k0_2;

import uv.a_2;

import vv.u_2;

/**
 * Default for onPaymentComplete; invoking it does nothing.
 */
final class NoOpTask extends u_2 implements a_2 {
    public static final NoOpTask INSTANCE = new NoOpTask();

    NoOpTask() {
        super(0);
    }

    public final void noOp() {}

    @Override
    public Object c() {
        noOp();
        return k0_2.a;
    }
}
