/*
 * Adapts a Kotlin one-argument function to an AndroidX LiveData Observer: each value passed to
 * onChanged goes straight to the wrapped function, and that function's return value is dropped.
 */
package dk.privifen.mobile.feature.products;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 callback;

    FunctionObserver(Function1 function) {
        // Fails fast when the function is null, so callback is never null afterwards.
        Intrinsics.checkNotNullParameter(function, "function");
        this.callback = function;
    }

    @Override
    public final void onChanged(Object result) {
        this.callback.invoke(result);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * object compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
