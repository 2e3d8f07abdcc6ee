/*
 * Success handler for revokeBooking. A completed card-info fetch reports TRUE, and the Unit
 * payload carries nothing to check.
 */
package app.brinevio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RevokeSuccessCallback extends Lambda implements Function1 {
   private final Function1<? super Boolean, Unit> callback;

   RevokeSuccessCallback(Function1<? super Boolean, Unit> callback) {
      super(1);
      this.callback = callback;
   }

   public final void handle(Unit unit) {
      this.callback.invoke(Boolean.TRUE);
   }

   @Override
   public Object invoke(Object p1) {
      this.handle((Unit)p1);
      return Unit.INSTANCE;
   }
}
