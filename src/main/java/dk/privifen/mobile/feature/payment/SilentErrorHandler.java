/*
 * Shared RxJava error callback for the remaining-credit request; it casts the Throwable and does
 * nothing else, so a failed credit load leaves credit unchanged.
 */
package dk.privifen.mobile.feature.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SilentErrorHandler extends Lambda implements Function1 {
    public static final SilentErrorHandler instance = new SilentErrorHandler();

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable)value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
    }

    SilentErrorHandler() {
        super(1);
    }
}
