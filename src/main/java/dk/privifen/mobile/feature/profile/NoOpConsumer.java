package dk.privifen.mobile.feature.profile;

import iv.k0_2;

import uv.l_2;

import vv.u_2;

/**
 * Shared handler that discards the zipped acceptance result, because the zip function already
 * submitted it.
 */
final class NoOpConsumer extends u_2 implements l_2 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    NoOpConsumer() {
        super(1);
    }

    public final void ignore(k0_2 unit) {
    }

    @Override
    public Object invoke(Object obj) {
        ignore((k0_2) obj);
        return k0_2.a;
    }
}
