/*
 * Turns the result of fetchRecommendationIssuers into the pair showIssuerPopup expects: TRUE with
 * the first issuer's name when the list test passes, otherwise FALSE with null. When the fetch
 * fails, IssuersErrorCallback hands this class null, so the list test sees a null list.
 */
package app.brinevio;

import dk.privifen.common.model.rest.data.RecommendationIssuers;
import dk.privifen.mobile.ui.TextValueUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import kotlin.collections.CollectionsKt;

final class PopupIssuerCallback extends Lambda implements Function1 {
   private final Function2<? super Boolean, ? super String, Unit> showPopupIssuer;

   PopupIssuerCallback(Function2<? super Boolean, ? super String, Unit> showPopupIssuer) {
      super(1);
      this.showPopupIssuer = showPopupIssuer;
   }

   public final void handle(List<RecommendationIssuers> issuers) {
      String issuerName = null;
      // The test gives TextValueUtils.orFalse a Boolean that is null for a null list and false for
      // an empty list.
      if (TextValueUtils.orFalse(issuers != null ? Boolean.valueOf(!issuers.isEmpty()) : null)) {
         if (issuers != null) {
            RecommendationIssuers first = (RecommendationIssuers)CollectionsKt.firstOrNull(issuers);
            // TRUE is still sent when the first element or its name is null; the name then goes
            // out as null.
            if (first != null) {
               issuerName = first.getName();
            }
         }
         this.showPopupIssuer.invoke(Boolean.TRUE, issuerName);
      } else {
         this.showPopupIssuer.invoke(Boolean.FALSE, null);
      }

   }

   @Override
   public Object invoke(Object p1) {
      this.handle((List)p1);
      return Unit.INSTANCE;
   }
}
