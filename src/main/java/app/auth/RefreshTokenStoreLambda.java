/*
 * Last step of AuthManager.refreshSession: it holds the encrypted access token and, given the
 * encrypted refresh token, writes both Base64 values to authStorage and returns Unit.
 */
package app.auth;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RefreshTokenStoreLambda extends Lambda implements Function1 {
   final AuthManager manager;
   final String encryptedToken;

    RefreshTokenStoreLambda(AuthManager manager, String encryptedToken) {
      super(1);
      this.manager = manager;
      this.encryptedToken = encryptedToken;
   }

   public final void store(String encryptedRefreshToken) {
      Intrinsics.checkNotNullParameter(encryptedRefreshToken, "encryptedRefreshToken");
      AuthStorage storage = AuthManager.getAuthStorage(manager);
      String token = encryptedToken;
      Intrinsics.checkNotNullExpressionValue(token, "$encryptedToken");
      // The access token is written before the refresh token; both values arrive already encrypted
      // and encoded from encryptToken.
      storage.setAccessToken(token);
      AuthManager.getAuthStorage(manager).setRefreshToken(encryptedRefreshToken);
   }

   @Override
   public Object invoke(Object value) {
      this.store((String) value);
      return Unit.INSTANCE;
   }
}
