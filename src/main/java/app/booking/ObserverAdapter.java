/*
 * Wraps a Kotlin one-argument function as a LiveData Observer and forwards each changed value to
 * it. Equality and hash code follow the wrapped function, so two adapters around the same function
 * are equal.
 */
package app.booking;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class ObserverAdapter implements Observer, FunctionAdapter {

    private final kotlin.jvm.functions.Function1 function;

    ObserverAdapter(kotlin.jvm.functions.Function1 function) {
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

    @Override
    public final boolean equals(Object that) {
        // Any object that is both an Observer and a FunctionAdapter is compared by its delegate,
        // not only instances of this class.
        if (that instanceof Observer && that instanceof FunctionAdapter) {
            return Intrinsics.areEqual(
                    getFunctionDelegate(),
                    ((FunctionAdapter) that).getFunctionDelegate()
            );
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash uses the delegate's hash so it stays consistent with equals.
        return getFunctionDelegate().hashCode();
    }
}
