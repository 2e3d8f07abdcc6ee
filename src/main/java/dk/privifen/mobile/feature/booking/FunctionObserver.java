/*
 * Wraps a one-argument function as a LiveData Observer, so each value the LiveData delivers is
 * passed unchanged to that function.
 */
package dk.privifen.mobile.feature.booking;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a function to a LiveData observer
final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Never null; the constructor throws on a null argument.
     */
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    /**
     * Two adapters are equal when their wrapped functions are equal, so wrapping the same function
     * twice gives equal observers; hashCode uses that same function so the two stay consistent.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter
                ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
                : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
