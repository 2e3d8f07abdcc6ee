/*
 * Wraps a Kotlin one-argument function so it can be passed where a LiveData Observer is expected.
 * onChanged hands each emitted value straight to that function and drops its result.
 */
package dk.privifen.mobile.feature.reportIssue;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Lets a Kotlin function be registered as a LiveData observer.
final class CategoryObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    CategoryObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two adapters are equal only when both are observers wrapping equal functions, so
        // wrapping the same function twice gives equal observers with matching hash codes.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
