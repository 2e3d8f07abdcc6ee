/*
 * Success handler for fetchRecommendationIssuers. It passes the loaded issuer list to the caller's
 * callback on the main thread.
 */
package app.brinevio;

import dk.privifen.common.model.rest.data.RecommendationIssuers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class IssuersCallback extends Lambda implements Function1 {
   private final Function1<? super List<RecommendationIssuers>, Unit> callback;

   IssuersCallback(Function1<? super List<RecommendationIssuers>, Unit> callback) {
      super(1);
      this.callback = callback;
   }

   /**
    * The list is passed through unchanged, so an empty list reaches the caller as an empty list,
    * not null.
    */
   public final void handle(List<RecommendationIssuers> issuers) {
      this.callback.invoke(issuers);
   }

   @Override
   public Object invoke(Object p1) {
      this.handle((List)p1);
      return Unit.INSTANCE;
   }
}
