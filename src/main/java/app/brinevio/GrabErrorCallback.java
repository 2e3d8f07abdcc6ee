/*
 * Error handler for findGrabBike. Any failure of the bike stream, including a bike with no
 * covering subscription, reaches the caller as a null AssetUiState.
 */
package app.brinevio;

import norsadex.AssetUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GrabErrorCallback extends Lambda implements Function1 {
   private final Function1<? super AssetUiState, Unit> callback;

   GrabErrorCallback(Function1<? super AssetUiState, Unit> callback) {
      super(1);
      this.callback = callback;
   }

   public final void invoke(Throwable error) {
      // The throwable itself is dropped without logging.
      this.callback.invoke(null);
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((Throwable)p1);
      return Unit.INSTANCE;
   }
}
