/*
 * Failure handler for fetchRecommendationIssuers. Any error reaches the caller as a null list, so
 * callers receive either a list or null.
 */
package app.brinevio;

import dk.privifen.common.model.rest.data.RecommendationIssuers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class IssuersErrorCallback extends Lambda implements Function1 {
   private final Function1<? super List<RecommendationIssuers>, Unit> callback;

   IssuersErrorCallback(Function1<? super List<RecommendationIssuers>, Unit> callback) {
      super(1);
      this.callback = callback;
   }

   public final void invoke(Throwable error) {
      // The throwable is dropped without logging.
      this.callback.invoke(null);
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((Throwable)p1);
      return Unit.INSTANCE;
   }
}
