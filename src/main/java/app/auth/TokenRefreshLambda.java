/*
 * Used by loginWithStoredAccessToken once both stored tokens are decrypted: it puts the plaintext
 * tokens into the repository and returns the Single from fetchCurrentUser.
 */
package app.auth;

import dk.privifen.mobile.model.User;

import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TokenRefreshLambda extends Lambda<SingleSource<? extends User>> implements Function1<String, SingleSource<? extends User>> {
   final AuthManager manager;
   final String refreshToken;

    TokenRefreshLambda(AuthManager manager, String refreshToken) {
      super(1);
      this.manager = manager;
      this.refreshToken = refreshToken;
   }

   @Override
   public final SingleSource<? extends User> invoke(String accessToken) {
      Intrinsics.checkNotNullParameter(accessToken, "accessToken");
      // The tokens must be in the repository before fetchCurrentUser runs; otherwise that method
      // would take the stored-token branch again instead of calling getUser.
      AuthManager.getAuthRepository(manager).setRefreshToken(refreshToken);
      AuthManager.getAuthRepository(manager).setAccessToken(accessToken);
      AuthManager.checkAccessToken(manager, accessToken);
      return manager.fetchCurrentUser();
   }
}
