/*
 * Wraps a Kotlin one-argument function as a LiveData Observer and forwards each emitted value to
 * it. Equality and hash come from the wrapped function, so two wrappers of the same function are
 * equal.
 */
package dk.privifen.mobile.feature.my_nfc_cards.reader;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to a LiveData observer.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function1) {
        // Rejects a null function at construction, so onChanged never meets a null delegate.
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to objects that are both Observer and FunctionAdapter and whose delegates are
        // equal.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing the same delegate.
        return getFunctionDelegate().hashCode();
    }
}
