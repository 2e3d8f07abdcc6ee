/*
 * Supplies what the app shows and checks for one vehicle kind during a ride. Each override
 * switches on the RideAction type (START, RESUME, PAUSE, END), and for END also on its subtype, to
 * pick an animation, ordered instruction strings, a tutorial image, a title, a title color and a
 * subtitle. START also branches on whether the release type is UNLOCK. Two private helpers choose
 * step lists by build flavor. The class adds no fields, so each result depends only on its
 * arguments and the flavor, and the methods may be called in any order.
 */
package dk.privifen.mobile.model;

import com.vaimoo.barisharing.R;

import app.model.BuildFlavor;

public final class ForteVehicle extends BaseVehicle {

    public ForteVehicle(int id, //
                        String visualID, //
                        String communicationID, //
                        String category, //
                        IAsset.Model model) {
        super(id, visualID, communicationID, category, model);
    }

    // region component functions

    @Override
    public int interactionAnimation(RideAction rideAction) {
        // An unlock start shares the resume animation, and any other start uses the start-trip
        // animation. There is no default, so a new type constant will not compile until it is
        // handled here.
        return switch (rideAction.getType()) {
            case START -> {
                yield rideAction.getReleaseType() == Bike.ReleaseType.UNLOCK
                        ? R.raw.lock_advanced_start_resume
                        : R.raw.forte_start_trip_animation;
            }
            case RESUME -> R.raw.lock_advanced_start_resume;
            case PAUSE -> R.raw.lock_advanced;
            case END -> {
                // A full-dock or outside-dock end reuses the pause lock animation. Every other
                // subtype, NONE included, falls to the default start-trip animation.
                yield switch (rideAction.getSubType()) {
                    case END_DOCK_FULL, END_OUTSIDE_DOCK -> R.raw.lock_advanced;
                    case END_INSIDE_DOCK_POINT -> R.raw.forte_end_trip_inside_station_animation;
                    default -> R.raw.forte_start_trip_animation;
                };
            }
        };
    }

    /**
     * Returns true only when the reported state is the waiting state that matches the action, e.g.
     * PAUSE with WAITING_FOR_PAUSE. Any other pairing, such as PAUSE with WAITING_FOR_END, gives
     * false.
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
     * Returns string ids in display order in a new array on every call. An END with no dock
     * subtype gets an empty array, not null, so callers can iterate without a check.
     */
    @Override
    public Integer[] interactionSteps(RideAction rideAction) {
        return switch (rideAction.getType()) {
            case START -> {
                // An UNLOCK release uses the flavor-dependent helper, and any other release type
                // gets the fixed three-step list.
                yield rideAction.getReleaseType() == Bike.ReleaseType.UNLOCK
                        ? unlockStartTripInteractionSteps()
                        : new Integer[] { R.string.vehicle_forte_start_step1, R.string.vehicle_forte_start_step2, R.string.vehicle_forte_start_step3 };
            }
            case RESUME -> new Integer[] { R.string.vehicle_forte_resume_step1, R.string.vehicle_forte_resume_step2 };
            case PAUSE -> new Integer[] { R.string.vehicle_forte_pause_step1, R.string.vehicle_forte_pause_step2, R.string.vehicle_forte_pause_step3 };
            case END -> {
                yield switch (rideAction.getSubType()) {
                    case END_DOCK_FULL, END_OUTSIDE_DOCK -> endTripBODInteractionSteps();
                    case END_INSIDE_DOCK_POINT -> new Integer[] { R.string.vehicle_forte_end_docked_step1, R.string.vehicle_forte_end_docked_step2, R.string.vehicle_forte_end_docked_step3 };
                    default -> new Integer[] {};
                };
            }
        };
    }

    /**
     * Returns literal integers rather than named constants. One value serves an unlock start,
     * resume, pause and a full-dock or outside-dock end. A second serves any other start and an
     * END with NONE, and a third serves only an end inside a dock point.
     */
    @Override
    public int tutorialImage(RideAction rideAction) {
        return switch (rideAction.getType()) {
            case START -> {
                yield rideAction.getReleaseType() == Bike.ReleaseType.UNLOCK
                        ? 2131165860
                        : 2131165859;
            }
            case RESUME -> 2131165860;
            case PAUSE -> 2131165860;
            case END -> {
                // Without a default, this switch must name every subtype constant and fails to
                // compile if one is added.
                yield switch (rideAction.getSubType()) {
                    case END_DOCK_FULL, END_OUTSIDE_DOCK -> 2131165860;
                    case END_INSIDE_DOCK_POINT -> 2131165858;
                    case NONE -> 2131165859;
                };
            }
        };
    }

    /**
     * Only an END outside a dock gets a color. Every other case returns null, so callers must
     * handle a null Integer.
     */
    @Override
    public Integer tutorialColorTitle(RideAction rideAction) {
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
            case PAUSE -> R.string.generic_lock_vehicle;
            case END -> {
                int title = R.string.generic_lock_vehicle;
                yield switch (rideAction.getSubType()) {
                    case END_DOCK_FULL -> title;
                    case END_OUTSIDE_DOCK -> {
                        // If there is no fee involved with the end action, then we will show
                        // the normal end trip, otherwise we will show the fee end action trip
                        CharSequence fee = rideAction.getFee();
                        // A fee counts only when it is non-null and non-empty. For example, an
                        // empty string leaves noFee true and keeps the lock title.
                        boolean noFee = fee == null || fee.length() == 0;
                        yield noFee ? title : R.string.vehicle_end_with_fee;
                    }
                    case END_INSIDE_DOCK_POINT -> R.string.generic_dock_vehicle;
                    // An END without a subtype returns 0 instead of a string resource.
                    case NONE -> 0;
                };
            }
        };
    }

    @Override
    public int tutorialSubtitle(RideAction rideAction) {
        return switch (rideAction.getType()) {
            case START, PAUSE, RESUME -> R.string.vehicle_forte_description;
            case END -> {
                yield switch (rideAction.getSubType()) {
                    case END_DOCK_FULL -> R.string.vehicle_forte_end_docking_full;
                    case END_INSIDE_DOCK_POINT -> R.string.vehicle_forte_end_inside_dock_point;
                    case END_OUTSIDE_DOCK -> {
                        // If there is no fee involved with the end action, then we will show
                        // the normal description, otherwise we will show the outside dock text
                        CharSequence fee = rideAction.getFee();
                        // This uses the same fee test as the title. For example, a fee of "2.00"
                        // selects the outside-dock text instead of the general description.
                        boolean noFee = fee == null || fee.length() == 0;
                        yield noFee ? R.string.vehicle_forte_description : R.string.vehicle_forte_end_outside_dock;
                    }
                    case NONE -> 0;
                };
            }
        };
    }

    // endregion

    private Integer[] endTripBODInteractionSteps() {
        // The default flavor gets three steps. The alternate flavor gets four, ending with the
        // docked end's last step.
        if (!BuildFlavor.instance.isAlternateFlavor()) {
            return new Integer[]{ R.string.vehicle_forte_end_free_step1, R.string.vehicle_forte_end_free_step2, R.string.vehicle_forte_end_free_step3 };
        }
        return new Integer[] { R.string.vehicle_forte_comotion_end_step1, R.string.vehicle_forte_comotion_end_step2, R.string.vehicle_forte_comotion_end_step3, R.string.vehicle_forte_end_docked_step3 };
    }

    private Integer[] unlockStartTripInteractionSteps() {
        // Both flavors start with the two resume steps, and the alternate flavor adds two more.
        if (!BuildFlavor.instance.isAlternateFlavor()) {
            return new Integer[]{ R.string.vehicle_forte_resume_step1, R.string.vehicle_forte_resume_step2 };
        }
        return new Integer[] { R.string.vehicle_forte_resume_step1, R.string.vehicle_forte_resume_step2, R.string.vehicle_forte_comotion_start_step3, R.string.vehicle_forte_comotion_start_step4 };
    }
}
