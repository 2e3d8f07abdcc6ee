/*
 * Chooses the animation, steps, image, title, title color and subtitle for this vehicle kind from
 * the RideAction type. It also checks that the vehicle's reported state matches the action. For
 * every action it returns the same resources as Free7HubVehicle. The title reads the END subtype
 * and fee, the color reads the subtype, and all other lookups read the type alone.
 */
package dk.privifen.mobile.model;

import com.vaimoo.barisharing.R;

public final class FreeNoCableVehicle extends BaseVehicle {

    public FreeNoCableVehicle(int id, //
                           String visualID, //
                           String communicationID, //
                           String category, //
                           IAsset.Model model) {
        super(id, visualID, communicationID, category, model);
    }

    // region component functions

    @Override
    public int interactionAnimation(RideAction rideAction) {
        // Each action type has a separate animation, and the exhaustive switch forces any new type
        // to be handled.
        return switch (rideAction.getType()) {
            case START -> R.raw.mat_led_start;
            case RESUME -> R.raw.mat_led_resume;
            case PAUSE -> R.raw.mat_led_pause;
            case END -> R.raw.mat_led_end;
        };
    }

    /**
     * True only when the state is the waiting state for the given action, e.g. START with
     * WAITING_FOR_START.
     */
    @Override
    public boolean verifyInteractionTransition(RideAction rideAction, BikeTripVehicleState state) {
        return switch (rideAction.getType()) {
            case START -> state.getVehicleState() == BikeFirestore.VehicleState.WAITING_FOR_START;
            case PAUSE -> state.getVehicleState() == BikeFirestore.VehicleState.WAITING_FOR_PAUSE;
            case RESUME -> state.getVehicleState() == BikeFirestore.VehicleState.WAITING_FOR_RESUME;
            case END -> state.getVehicleState() == BikeFirestore.VehicleState.WAITING_FOR_END;
        };
    }

    @Override
    public Integer[] interactionSteps(RideAction rideAction) {
        // Returns a new single-step array for each call, and START and RESUME share one step.
        return switch (rideAction.getType()) {
            case START, RESUME -> new Integer[] { R.string.vehicle_libera7hub_start_resume_step };
            case PAUSE -> new Integer[] { R.string.vehicle_libera7hub_pause_step };
            case END -> new Integer[] { R.string.vehicle_libera7hub_end_step };
        };
    }

    @Override
    public int tutorialImage(RideAction rideAction) {
        // Every type maps to one drawable.
        return switch (rideAction.getType()) {
            case START, RESUME, PAUSE, END -> R.drawable.vehicle_libera7hub;
        };
    }

    @Override
    public Integer tutorialColorTitle(RideAction action) {
        // A non-null color comes back only for an END outside a dock. Otherwise the result is
        // null, and callers must allow for that.
        return switch (action.getType()) {
            case END -> {
                yield switch (action.getSubType()) {
                    case END_OUTSIDE_DOCK -> R.color.red_100;
                    default -> null;
                };
            }
            case START, PAUSE, RESUME -> null;
        };
    }

    @Override
    public int tutorialTitle(RideAction rideAction) {
        return switch (rideAction.getType()) {
            case START, RESUME -> R.string.generic_unlock_vehicle;
            // PAUSE and END both start from the lock title. Only the outside-dock subtype can
            // replace it.
            case PAUSE, END -> {
                int title = R.string.generic_lock_vehicle;
                yield switch (rideAction.getSubType()) {
                    case END_OUTSIDE_DOCK -> {
                        // If there is no fee involved with the end action, then we will show
                        // the normal end trip, otherwise we will show the fee end action trip
                        CharSequence fee = rideAction.getFee();
                        // A fee that is null or has length 0 keeps the lock title. For example, a
                        // fee of "3" selects the fee title.
                        boolean noFee = fee == null || fee.length() == 0;
                        yield noFee ? title : R.string.vehicle_end_with_fee;
                    }
                    default -> title;
                };
            }
        };
    }

    @Override
    public int tutorialSubtitle(RideAction rideAction) {
        return switch (rideAction.getType()) {
            // A single description serves all action types.
            case START, PAUSE, RESUME, END -> R.string.vehicle_libera7Hub_description;
        };
    }

    // endregion
}
