package dk.privifen.mobile.feature.payment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// No-op default until a callback is set on the manager.
final class CancelCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final CancelCallback INSTANCE = new CancelCallback();

    CancelCallback() {
        super(0);
    }

    /**
     * Does nothing and returns Unit, so invoking the default cancel hook has no effect.
     */
    @Override
    public Unit invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
    }
}
