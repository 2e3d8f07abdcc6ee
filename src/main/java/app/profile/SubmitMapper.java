/*
 * Maps any updated User to Single.just(new Object()), dropping the user so the name update's
 * success signals only completion. One shared INSTANCE is used because the mapper holds no state.
 */
package app.profile;

import dk.privifen.mobile.model.User;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SubmitMapper extends Lambda<SingleSource<? extends Object>>
    implements Function1<User, SingleSource<? extends Object>> {
  public static final SubmitMapper INSTANCE = new SubmitMapper();

  @Override
  public final SingleSource<? extends Object> invoke(User it) {
    // A null user throws here before any mapping.
    Intrinsics.checkNotNullParameter(it, "it");
    return Single.just(new Object());
  }

  SubmitMapper() {
    super(1);
  }
}
