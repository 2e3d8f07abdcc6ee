/*
 * Provides what the app shows and checks for this vehicle kind at each ride action. One animation,
 * image and description serve all four action types. The steps form two groups: start with resume,
 * and pause with end. The title and its color depend on the END subtype and the fee, and the state
 * check pairs each action with its waiting state.
 */
package dk.privifen.mobile.model;

import com.vaimoo.barisharing.R;

public final class FreeVehicle extends BaseVehicle {

    public FreeVehicle(int id, //
                       String visualID, //
                       String communicationID, //
                       String category, //
                       IAsset.Model model) {
        super(id, visualID, communicationID, category, model);
    }

    // region component functions

    @Override
    public int interactionAnimation(RideAction rideAction) {
        return switch (rideAction.getType()) {
            // All action types share one animation. The switch lists them all, so a new type will
            // not compile until added.
            case END, PAUSE, RESUME, START -> R.raw.free_cable_animation;
        };
    }

    /**
     * Returns true only when the vehicle reports the waiting state that matches the action, e.g.
     * END with WAITING_FOR_END.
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

    /**
     * Returns a new three-step array. START and RESUME share one list, PAUSE and END share the
     * other, and the END subtype is ignored here.
     */
    @Override
    public Integer[] interactionSteps(RideAction rideAction) {
        return switch (rideAction.getType()) {
            case START, RESUME -> new Integer[] {
                    R.string.vehicle_libera_start_resume_step1,
                    R.string.vehicle_libera_start_resume_step2,
                    R.string.vehicle_libera_start_resume_step3
            };
            case END, PAUSE -> new Integer[] {
                    R.string.vehicle_libera_pause_end_step1,
                    R.string.vehicle_libera_pause_end_step2,
                    R.string.vehicle_libera_pause_end_step3
            };
        };
    }

    @Override
    public int tutorialImage(RideAction rideAction) {
        // Every type returns the same drawable.
        return switch (rideAction.getType()) {
            case START, RESUME, PAUSE, END -> R.drawable.vehicle_libera_image;
        };
    }

    @Override
    public Integer tutorialColorTitle(RideAction rideAction) {
        // Only an END outside a dock gets a color, and other cases return null.
        return switch (rideAction.getType()) {
            case END -> {
                yield switch (rideAction.getSubType()) {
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
            // PAUSE and END default to the lock title. Only END_OUTSIDE_DOCK with a fee changes
            // it.
            case PAUSE, END -> {
                int title = R.string.generic_lock_vehicle;
                yield switch (rideAction.getSubType()) {
                    case END_OUTSIDE_DOCK -> {
                        // If there is no fee involved with the end action, then we will show
                        // the normal end trip, otherwise we will show the fee end action trip
                        CharSequence fee = rideAction.getFee();
                        // A null or empty fee keeps the lock title, and a fee such as "4" yields
                        // the fee title.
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
        // The description is the same for all four action types.
        return switch (rideAction.getType()) {
            case START, RESUME, PAUSE, END -> R.string.vehicle_libera_description;
        };
    }

    // endregion
}
