package payment;

import iv.k0_2;

import uv.a_2;

import vv.u_2;

/**
 * Default for onPaymentCancel; invoking it does nothing.
 */
final class NoOpAction extends u_2 implements a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void noOp() {}

    @Override
    public Object c() {
        noOp();
        return k0_2.a;
    }
}
