/*
 * Completes a WalletViewModel profile load once remaining credit arrives: it stores the credit on
 * the captured ProfileData, publishes that object to the view model and switches loading off.
 */
package app.profile;

import dk.privifen.common.model.rest.data.RemainingCreditData;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class CreditLoadedCallback extends Lambda implements Function1 {
   final ProfileData profileData;
   final WalletViewModel this$0;

   CreditLoadedCallback(ProfileData $profileData, WalletViewModel viewModel) {
      super(1);
      this.profileData = $profileData;
      this.this$0 = viewModel;
   }

   public final void onCreditLoaded(RemainingCreditData it) {
      // The credit is set before publishing, so observers never receive the profile without it,
      // and loading drops only after the publish.
      this.profileData.setRemainingCredit(it);
      this.this$0.getProfile().setValue(this.profileData);
      this.this$0.getLoading().setValue(false);
   }

   @Override
   public Object invoke(Object p0) {
      this.onCreditLoaded((RemainingCreditData)p0);
      return Unit.INSTANCE;
   }
}
