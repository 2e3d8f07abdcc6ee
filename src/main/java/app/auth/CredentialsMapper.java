/*
 * Maps a decrypted password to AuthManager.Credentials by pairing it with the login captured when
 * loadStoredCredentials created the mapper.
 */
package app.auth;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CredentialsMapper extends Lambda<AuthManager.Credentials> implements Function1<String, AuthManager.Credentials> {
   final String login;

    CredentialsMapper(String email) {
      super(1);
      this.login = email;
   }

   @Override
   public final AuthManager.Credentials invoke(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return new AuthManager.Credentials(login, it);
   }
}
