/*
 * Turns a Kotlin one-argument function into a LiveData Observer, and each onChanged value is
 * passed straight to that function.
 */
package dk.privifen.mobile.feature.tripssummary;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class TripsFilterObserver
    implements Observer, FunctionAdapter {

    private final Function1 function;

    TripsFilterObserver(Function1 function) {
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
        // Equality requires the other object to be both an Observer and a FunctionAdapter with an
        // equal delegate; anything else, including null, is unequal, and hashCode matches this
        // rule by using the delegate's hash.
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
