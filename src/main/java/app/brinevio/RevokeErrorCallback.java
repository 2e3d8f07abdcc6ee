/*
 * Failure handler for revokeBooking. Any error while fetching card info reports FALSE to the
 * caller, and the error is not logged.
 */
package app.brinevio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RevokeErrorCallback extends Lambda implements Function1 {
   private final Function1<? super Boolean, Unit> callback;

   RevokeErrorCallback(Function1<? super Boolean, Unit> callback) {
      super(1);
      this.callback = callback;
   }

   public final void invoke(Throwable error) {
      this.callback.invoke(Boolean.FALSE);
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((Throwable)p1);
      return Unit.INSTANCE;
   }
}
