/*
 * Shared RxJava error callback that casts the Throwable and ignores it, returning Unit; loadCredit
 * clears its processing flag before calling it.
 */
package dk.privifen.mobile.feature.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DiscardErrorHandler extends Lambda implements Function1 {
    public static final DiscardErrorHandler instance = new DiscardErrorHandler();

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable)value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
    }

    DiscardErrorHandler() {
        super(1);
    }
}
