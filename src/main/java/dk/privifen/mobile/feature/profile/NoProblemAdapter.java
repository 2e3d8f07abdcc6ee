/*
 * Wraps a Function0<Unit> as a Lambda; invoking it runs the wrapped noProblem callback and returns
 * Unit. checkUserStatus passes it as the sheet's onOk.
 */
package dk.privifen.mobile.feature.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoProblemAdapter extends Lambda implements Function0 {
    final Function0<Unit> noProblem;

    NoProblemAdapter(Function0<Unit> function0) {
        super(0);
        this.noProblem = function0;
    }

    public final void runCallback() {
        this.noProblem.invoke();
    }

    @Override
    public Object invoke() {
        runCallback();
        return Unit.INSTANCE;
    }
}
