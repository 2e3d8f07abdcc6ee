/*
 * Wraps the callback given to refresh before it goes to checkUserValidation, and forwards each
 * user unchanged. In the alternate flavor it is never called.
 */
package app.brinevio;

import dk.privifen.mobile.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserConsumer extends Lambda implements Function1 {
   private final Function1<? super User, Unit> callback;

   UserConsumer(Function1<? super User, Unit> callback) {
      super(1);
      this.callback = callback;
   }

   public final void handle(User user) {
      this.callback.invoke(user);
   }

   @Override
   public Object invoke(Object p1) {
      this.handle((User)p1);
      return Unit.INSTANCE;
   }
}
