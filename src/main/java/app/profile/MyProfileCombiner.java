/*
 * Five-argument function that merges a user, a pin code, terms and privacy links, the connected
 * memberships and an optional payment method into one ProfileData. invoke casts the untyped
 * arguments in that fixed order and hands them to createMyProfile.
 */
package app.profile;

import app.core.Optional;

import dk.privifen.common.model.rest.data.enclosed.ConnectedMembership;
import dk.privifen.mobile.feature.payment.PaymentMethod;
import dk.privifen.mobile.model.TcAndPpLinks;
import dk.privifen.mobile.model.User;

import java.util.List;

import kotlin.jvm.functions.Function5;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MyProfileCombiner extends Lambda implements Function5 {
   public static final MyProfileCombiner INSTANCE = new MyProfileCombiner();

   MyProfileCombiner() {
      super(5);
   }

   @Override
   public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4) {
      // Arguments must arrive in this order; a value of the wrong type fails with
      // ClassCastException.
      return this.createMyProfile((User)p0, (String)p1, (TcAndPpLinks)p2, (List)p3, (Optional)p4);
   }

   public final ProfileData createMyProfile(User user, String pinCode, TcAndPpLinks tcAndPp, List<ConnectedMembership> membership, Optional<PaymentMethod> paymentMethod) {
      Intrinsics.checkNotNullParameter(user, "user");
      Intrinsics.checkNotNullParameter(pinCode, "pinCode");
      Intrinsics.checkNotNullParameter(tcAndPp, "tcAndPp");
      Intrinsics.checkNotNullParameter(membership, "membership");
      Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
      // Each input is null-checked above, so a missing source throws rather than producing a
      // partial profile. The payment method is unwrapped from Optional, so the profile may hold
      // none.
      return new ProfileData(user, pinCode, paymentMethod.getValue(), tcAndPp, membership, null, 32, null);
   }
}
