/*
 * Wraps a Kotlin one-argument function as a LiveData observer, passing each new value straight to
 * the function and discarding its result.
 */
package dk.privifen.mobile.feature.tutorial.vehicle;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to a LiveData observer.
 */
final class CallbackObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    CallbackObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }

    /**
     * Equality and hashCode follow the wrapped function, so two adapters around the same function
     * instance count as the same observer.
     */
    @Override
    public final boolean equals(Object o) {
        if ((o instanceof Observer) && o instanceof FunctionAdapter) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
