/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: each value given to onChanged is
 * passed to the wrapped function, which is also exposed as the delegate.
 */
package dk.privifen.mobile.feature.reportIssue;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

final class FunctionObserver implements Observer<Object>, FunctionAdapter {
    private final Function1 function;
    FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object t) {
        function.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        // Two observers are equal only when both are function adapters wrapping equal functions,
        // so a second wrapper of one function matches the first.
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return  getFunctionDelegate().hashCode();
    }
}
