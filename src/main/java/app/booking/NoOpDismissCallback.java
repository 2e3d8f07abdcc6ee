/*
 * Shared Function0 that does nothing and returns Unit; BlikCodeSheet uses it as the dismiss
 * callback until setCallbacks replaces it.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpDismissCallback extends Lambda implements Function0
{
	public static final NoOpDismissCallback INSTANCE = new NoOpDismissCallback();

	NoOpDismissCallback()
	{
		super( 0 );
	}

	@Override
	public Object invoke()
	{
		noOp();
		return Unit.INSTANCE;
	}

	public final void noOp()
	{
	}
}
