/*
 * Adapts a no-argument error handler to the one-argument Throwable callback that RxJava error
 * paths call, dropping the throwable itself.
 */
package app.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CouponErrorCallback extends Lambda implements Function1 {

    final Function0<Unit> onError;

    CouponErrorCallback(Function0<Unit> function0) {
        super(1);
        this.onError = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object th) {
        // The Object overload casts to Throwable, so a non-Throwable argument fails with
        // ClassCastException.
        invoke((Throwable) th);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        this.onError.invoke();
    }
}
