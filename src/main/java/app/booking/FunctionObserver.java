/*
 * Adapts a Kotlin Function1 into a LiveData Observer, forwarding each emitted value to the
 * function. Equality and hash code follow the wrapped function, so two adapters around the same
 * function compare equal.
 */
package app.booking;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter
{
	private final Function1 function;

	FunctionObserver( Function1 function1 )
	{
		super();
		// A null function fails here at construction rather than on the first emitted value.
		Intrinsics.checkNotNullParameter( function1, "function");
		function = function1;
	}

	@Override
	public final void onChanged( Object obj )
	{
		function.invoke( obj);
	}

	@Override
	public final boolean equals( Object other )
	{
		if ( ( other instanceof Observer ) && ( other instanceof FunctionAdapter))
		{
			return Intrinsics.areEqual( this.getFunctionDelegate(), ( ( FunctionAdapter ) other ).getFunctionDelegate());
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		return this.getFunctionDelegate().hashCode();
	}

	@Override
	public final Function<?> getFunctionDelegate()
	{
		return function;
	}
}
