package dk.privifen.mobile.feature.payment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// No-op default until a callback is set on the manager.
final class SuccessCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final SuccessCallback INSTANCE = new SuccessCallback();

    SuccessCallback() {
        super(0);
    }

    /**
     * Does nothing and returns Unit, so invoking the default success hook has no effect.
     */
    @Override
    public Unit invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
    }
}
