/*
 * Forwards lifecycle events from an owner to the view model; only ON_STOP does anything, by
 * calling its onStop.
 */
package dk.privifen.mobile.feature.login;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MultiTypeLoginViewModel_LifecycleAdapter implements GeneratedAdapter {
  final MultiTypeLoginViewModel mReceiver;

  MultiTypeLoginViewModel_LifecycleAdapter(MultiTypeLoginViewModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      // With a logger, the call runs only if the logger approves it for this method name and call
      // type 1, which keeps one event from invoking onStop twice.
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        mReceiver.onStop();
      }
    }
  }
}
