/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: onChanged hands each emitted
 * value to the function and ignores its Unit result. The function is checked non-null at
 * construction, so hashCode can always call on it. equals and hashCode both delegate to it, which
 * makes two adapters over the same function equal.
 */
package dk.privifen.mobile.feature.tripssummary;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class TripDetailsObserver
    implements Observer, FunctionAdapter {

    private final Function1 function;

    TripDetailsObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer)
            && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(),
                ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
