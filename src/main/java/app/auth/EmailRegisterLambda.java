/*
 * Used by signupWithEmail to turn a registration response into a Single emitting the response's
 * result flag. It keeps no state, so the single shared INSTANCE serves every call.
 */
package app.auth;

import dk.privifen.common.model.rest.data.RegisterEmailResponseData;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmailRegisterLambda extends Lambda<SingleSource<? extends Boolean>> implements Function1<RegisterEmailResponseData, SingleSource<? extends Boolean>> {
   public static final EmailRegisterLambda INSTANCE = new EmailRegisterLambda();

   EmailRegisterLambda() {
      super(1);
   }

   @Override
   public final SingleSource<? extends Boolean> invoke(RegisterEmailResponseData it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Single.just(it.getResult());
   }
}
