package payment;

import dk.privifen.mobile.model.ResultPayment;

import iv.k0_2;

import uv.l_2;

import vv.t_2;
import vv.u_2;

/**
 * Default result callback: it accepts each ResultPayment and discards it until setOnResult
 * replaces it.
 */
final class ResultIgnoringCallback extends u_2 implements l_2 {
    public static final ResultIgnoringCallback INSTANCE = new ResultIgnoringCallback();

    ResultIgnoringCallback() {
        super(1);
    }

    public final void onResultIgnored(ResultPayment it) {
        t_2.i(it, "it");
    }

    @Override
    public Object invoke(Object value) {
        onResultIgnored((ResultPayment) value);
        return k0_2.a;
    }
}
