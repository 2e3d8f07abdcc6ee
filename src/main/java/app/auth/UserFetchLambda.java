/*
 * Applied by fetchCurrentUser to the getUser response. It converts the response to a User, updates
 * the crash reporter with the user id, the access token and the active trip id, stores the user in
 * the repository and emits it.
 */
package app.auth;

import dk.privifen.common.model.rest.data.GetUserResponseData;
import dk.privifen.mobile.model.User;

import app.core.AppPackage;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import app.sidemenu.CrashReporter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserFetchLambda extends Lambda<SingleSource<? extends User>> implements Function1<GetUserResponseData, SingleSource<? extends User>> {
   final String accessToken;
   final AuthManager manager;

    UserFetchLambda(String accessToken, AuthManager manager) {
      super(1);
      this.accessToken = accessToken;
      this.manager = manager;
   }

   @Override
   public final SingleSource<? extends User> invoke(GetUserResponseData it) {
      Intrinsics.checkNotNullParameter(it, "it");
      User user = User.Companion.fromGetUserData(it);

      CrashReporter.InstanceHolder.getInstance().setUserId(user.getUserId());
      CrashReporter.InstanceHolder.getInstance().setCurrentTag(accessToken);
      CrashReporter.InstanceHolder.getInstance().setTripId(String.valueOf(user.getActiveTripId()));
      AuthManager.getAuthRepository(manager).setUser(user);

      // A DELETED user is still emitted, but clearCredentialsSilently then removes the stored
      // tokens, the login and the repository state, including the user set just above.
      if (Intrinsics.areEqual(user.getStatus(), "DELETED")) {
         AuthManager.clearCredentialsSilently(manager);
      }

      // As in processLogin, the tenant id replaces the package name only when crash reporting is
      // enabled and the id is present.
      if (AuthManager.getConfig(manager).isCrashReportingEnabled()) {
         String tenantId = user.getTenantId();
         if (tenantId != null) {
            AppPackage.INSTANCE.setPackageName(tenantId);
         }
      }
      return Single.just(user);
   }
}
