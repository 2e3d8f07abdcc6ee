/*
 * Decides the next step once checkTermsAgreement has loaded the user. If the terms must be
 * accepted, onTermsAgreementNotAccepted gets TRUE and nothing more happens. Otherwise the private
 * subscription check runs, and onSuccess receives its expired flag on success. If that check
 * fails, onSuccess is never called.
 */
package app.brinevio;

import dk.privifen.common.model.rest.data.enclosed.TermsAgreement;
import dk.privifen.mobile.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TermsCallback extends Lambda implements Function1 {
   private final Function1<? super Boolean, Unit> onTermsAgreementNotAccepted;
   private final BrineVioViewModel viewModel;
   private final Function1<? super Boolean, Unit> onSuccess;

   TermsCallback(Function1<? super Boolean, Unit> onTermsAgreementNotAccepted, BrineVioViewModel viewModel, Function1<? super Boolean, Unit> onSuccess) {
      super(1);
      this.onTermsAgreementNotAccepted = onTermsAgreementNotAccepted;
      this.viewModel = viewModel;
      this.onSuccess = onSuccess;
   }

   public final void handle(User user) {
      TermsAgreement agreement = user.getTermsAgreement();
      // Only an explicit TRUE blocks. A missing agreement, or a null or false flag, counts as
      // accepted.
      if (agreement != null ? Intrinsics.areEqual(agreement.getHasToBeAccepted(), Boolean.TRUE) : false) {
         this.onTermsAgreementNotAccepted.invoke(Boolean.TRUE);
      } else {
         // Goes through access$checkSubscription because checkSubscription is private to the view
         // model.
         BrineVioViewModel.access$checkSubscription(this.viewModel, this.onSuccess);
      }
   }

   @Override
   public Object invoke(Object p1) {
      this.handle((User)p1);
      return Unit.INSTANCE;
   }
}
