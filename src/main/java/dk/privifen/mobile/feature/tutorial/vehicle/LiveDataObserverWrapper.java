/*
 * Wraps a Kotlin one-argument function so LiveData can call it on each change. Equality and
 * hashing follow the wrapped function, so two wrappers around the same function compare equal.
 */
package dk.privifen.mobile.feature.tutorial.vehicle;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/* Adapts a Kotlin function to a LiveData observer. */
final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
	private final Function1 function;

	LiveDataObserverWrapper(Function1 function) {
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
		// Equal only to another object that is both an observer and a function adapter and wraps
		// an equal function; hashCode uses the same function, keeping the two consistent.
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
