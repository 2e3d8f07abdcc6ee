/*
 * Function1 handed to the progress button as its ok-image action; invoking it with a non-null Unit
 * dismisses the FeedbackTripSheet it was built for.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissAction extends Lambda implements Function1
{
	final FeedbackTripSheet sheet;

	DismissAction( FeedbackTripSheet sheet )
	{
		super( 1);
		this.sheet = sheet;
	}

	@Override
	public Object invoke( Object o )
	{
		dismissSheet( ( Unit ) o );
		return Unit.INSTANCE;
	}

	public final void dismissSheet( Unit value )
	{
		Intrinsics.checkNotNullParameter( value, "it");
		sheet.dismiss();
	}
}
