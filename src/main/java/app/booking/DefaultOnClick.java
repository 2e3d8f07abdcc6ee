/*
 * A zero-argument Kotlin function object whose invoke does nothing and returns Unit;
 * ConfirmPaymentBottomSheet uses it as its click action until updatePayment supplies another.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultOnClick extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultOnClick INSTANCE = new DefaultOnClick();

    DefaultOnClick() {
        super(0);
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
    }
}
