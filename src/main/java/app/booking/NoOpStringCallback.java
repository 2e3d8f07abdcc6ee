/*
 * Shared Function1 that casts its argument to String and discards it; it is BlikCodeSheet's
 * default onConfirm.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpStringCallback extends Lambda implements Function1
{
	public static final NoOpStringCallback INSTANCE = new NoOpStringCallback();

	NoOpStringCallback()
	{
		super( 1);
	}

	public final void accept( String it )
	{
	}

	@Override
	public Object invoke( Object o )
	{
		// A non-String argument throws ClassCastException; null passes the cast and is ignored.
		accept( ( String ) o );
		return Unit.INSTANCE;
	}
}
