/*
 * A single static helper asks a DeleteAccountModule to build a DeleteAccountPresenter from an
 * AuthManager and a call factory, then passes the result through checkNotNullFromProvides.
 */
package app.di;

import app.auth.AuthManager;
import app.network.RestCallFactory;
import inject.provider.Preconditions;
import deleteaccount.DeleteAccountPresenter;

public final class AuthFlowFactory {
  public static DeleteAccountPresenter provideAuthFlow(DeleteAccountModule instance,
      AuthManager authManager, RestCallFactory callFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.createDeleteAccountPresenter(authManager, callFactory));
  }
}
