/*
 * Success handler for the non-alternate branch of checkUserValidation. It passes the loaded user
 * to the callback, then logs completion through the accessor for the view model's private logger.
 */
package app.brinevio;

import dk.privifen.mobile.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserCallback extends Lambda implements Function1 {
   private final Function1<? super User, Unit> callback;
   private final BrineVioViewModel viewModel;

   UserCallback(Function1<? super User, Unit> callback, BrineVioViewModel viewModel) {
      super(1);
      this.callback = callback;
      this.viewModel = viewModel;
   }

   public final void handle(User user) {
      // The callback runs before the log line.
      this.callback.invoke(user);
      BrineVioViewModel.access$getLogger(this.viewModel).info("BrineVioViewModel users/current completed");
   }

   @Override
   public Object invoke(Object p1) {
      this.handle((User)p1);
      return Unit.INSTANCE;
   }
}
