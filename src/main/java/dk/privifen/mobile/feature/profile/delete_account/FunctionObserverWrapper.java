/*
 * Lets a Kotlin one-argument function act as an androidx LiveData Observer: every onChanged value
 * is passed to the wrapped function, and its return value is dropped. Equality and hash code
 * follow the wrapped function.
 */
package dk.privifen.mobile.feature.profile.delete_account;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/** Adapts a Kotlin function to a LiveData observer. */
final class FunctionObserverWrapper implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserverWrapper(Function1 function1) {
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

    /**
     * Any Observer that is also a FunctionAdapter counts as equal when the two delegates are
     * equal; the delegate's own equals decides.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
