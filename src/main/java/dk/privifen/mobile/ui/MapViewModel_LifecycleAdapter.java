/*
 * Routes lifecycle events to a DockStationViewModel: ON_START subscribes to updates and ON_STOP
 * unsubscribes, so updates run only while the owner is started. The onAny pass and all other
 * events do nothing.
 */
package dk.privifen.mobile.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MapViewModel_LifecycleAdapter implements GeneratedAdapter {
  final DockStationViewModel viewModel;

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger, approveCall decides whether the method runs, so it is called only once for
      // the event; without a logger the call always happens.
      if (!hasLogger || logger.approveCall("subscribeToUpdates", 1)) {
        viewModel.subscribeToUpdates();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("unsubscribeFromUpdates", 1)) {
        viewModel.unsubscribeFromUpdates();
      }
    }
  }

  MapViewModel_LifecycleAdapter(DockStationViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
