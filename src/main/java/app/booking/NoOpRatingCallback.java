/*
 * Shared Function1 that unboxes its Number argument to an int and ignores it; it is
 * FeedbackTripSheet's default rating callback.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpRatingCallback extends Lambda implements Function1
{
	public static final NoOpRatingCallback INSTANCE = new NoOpRatingCallback();

	NoOpRatingCallback()
	{
		super( 1);
	}

	public final void accept( int it) { }

	@Override
	public Object invoke( Object o )
	{
		// A non-Number argument throws ClassCastException before the no-op runs.
		accept( ( ( Number ) o ).intValue() );
		return Unit.INSTANCE;
	}
}
