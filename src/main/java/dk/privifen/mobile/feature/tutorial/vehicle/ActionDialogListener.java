/*
 * Handles the buttons of the error popup on the vehicle interaction screen. An edit opens the ride
 * or map screen from that activity, chosen by the flow action the error carried. Delete, remove
 * and select fall back to the interface's default implementations.
 */
package dk.privifen.mobile.feature.tutorial.vehicle;

import app.booking.ItemActionListener;

import dk.privifen.mobile.ui.IntentNavigator;

import app.analytics.FlowAction;

final class ActionDialogListener implements ItemActionListener {
  final FlowAction action;
  final VehicleInteractionActivity activity;

  ActionDialogListener(FlowAction action, VehicleInteractionActivity vehicleInteractionActivity) {
    this.action = action;
    this.activity = vehicleInteractionActivity;
  }

  @Override
  public void onDelete(int input) {
    ItemActionListener.DefaultImpls.onDelete(this, input);
  }

  @Override
  public void onEdit(int input) {
    // Any other flow action does nothing, so the user stays on the vehicle interaction screen.
    switch (action) {
      case RIDE:
        IntentNavigator.openRide$default(activity.getNavigator(), activity, null, 2, null);
        break;
      case MAP:
        IntentNavigator.openMap$default(activity.getNavigator(), activity, null, 2, null);
        break;
      default:
        break;
    }
  }

  @Override
  public void onRemove(int input) {
    ItemActionListener.DefaultImpls.onRemove(this, input);
  }

  @Override
  public void onSelect(int input) {
    ItemActionListener.DefaultImpls.onSelect(this, input);
  }
}
