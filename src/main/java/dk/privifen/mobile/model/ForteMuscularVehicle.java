/*
 * Supplies the tutorial content for one vehicle variant, chosen by ride action type and, for END,
 * by subtype. That content is an animation raw resource, an ordered array of step strings, a
 * title, a subtitle, an image and an optional title colour. A START whose release type is UNLOCK
 * reuses the resume-style content. The build flavor changes only the unlock-start and
 * end-outside/full-dock step lists. verifyInteractionTransition accepts an action only while the
 * trip state is waiting for that same action.
 */
package dk.privifen.mobile.model;

import com.vaimoo.barisharing.R;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.model.BuildFlavor;

public final class ForteMuscularVehicle extends BaseVehicle {
    public ForteMuscularVehicle(int id, String visualID, String communicationID, String category, Model model) {
        super(id, visualID, communicationID, category, model);
        Intrinsics.checkNotNullParameter(visualID, "visualID");
        Intrinsics.checkNotNullParameter(communicationID, "communicationID");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(model, "model");
    }

    /**
     * Used for END_DOCK_FULL and END_OUTSIDE_DOCK. The default flavor gives two steps, and the
     * alternate flavor gives four that end with the same final docked step.
     */
    private final Integer[] endTripBODInteractionSteps() {
        return !BuildFlavor.instance.isAlternateFlavor() ? new Integer[]{Integer.valueOf(R.string.vehicle_forte_end_docked_step2), Integer.valueOf(R.string.vehicle_forte_end_docked_step3)} : new Integer[]{Integer.valueOf(R.string.vehicle_forte_comotion_end_step1), Integer.valueOf(R.string.vehicle_forte_comotion_end_step2), Integer.valueOf(R.string.vehicle_forte_comotion_end_step3), Integer.valueOf(R.string.vehicle_forte_end_docked_step3)};
    }

    /**
     * The default flavor gives the two resume steps. The alternate flavor adds two start steps
     * after them.
     */
    private final Integer[] unlockStartTripInteractionSteps() {
        return !BuildFlavor.instance.isAlternateFlavor() ? new Integer[]{Integer.valueOf(R.string.vehicle_forte_resume_step1), Integer.valueOf(R.string.vehicle_forte_resume_step2)} : new Integer[]{Integer.valueOf(R.string.vehicle_forte_resume_step1), Integer.valueOf(R.string.vehicle_forte_resume_step2), Integer.valueOf(R.string.vehicle_forte_comotion_start_step3), Integer.valueOf(R.string.vehicle_forte_comotion_start_step4)};
    }

    @Override
    public int interactionAnimation(RideAction rideAction) {
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        switch (rideAction.getType()) {
            case START:
                return rideAction.getReleaseType() == Bike.ReleaseType.UNLOCK ? R.raw.lock_advanced_start_resume : R.raw.forte_start_trip_animation;
            case RESUME:
                return R.raw.lock_advanced_start_resume;
            case PAUSE:
                return R.raw.lock_advanced;
            case END:
                switch (rideAction.getSubType()) {
                    case END_DOCK_FULL:
                    case END_OUTSIDE_DOCK:
                        return R.raw.lock_advanced;
                    case END_INSIDE_DOCK_POINT:
                        return R.raw.forte_end_trip_inside_station_animation;
                    default:
                        return R.raw.forte_start_trip_animation;
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public Integer[] interactionSteps(RideAction rideAction) {
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        switch (rideAction.getType()) {
            case START:
                if (rideAction.getReleaseType() == Bike.ReleaseType.UNLOCK) {
                    return unlockStartTripInteractionSteps();
                }
                return new Integer[]{Integer.valueOf(R.string.vehicle_forte_start_step1), Integer.valueOf(R.string.vehicle_forte_start_step2), Integer.valueOf(R.string.vehicle_forte_start_step3)};
            case RESUME:
                return new Integer[]{Integer.valueOf(R.string.vehicle_forte_resume_step1), Integer.valueOf(R.string.vehicle_forte_resume_step2)};
            case PAUSE:
                return new Integer[]{Integer.valueOf(R.string.vehicle_forte_pause_step1), Integer.valueOf(R.string.vehicle_forte_pause_step2), Integer.valueOf(R.string.vehicle_forte_pause_step3)};
            case END:
                switch (rideAction.getSubType()) {
                    case END_DOCK_FULL:
                    case END_OUTSIDE_DOCK:
                        return endTripBODInteractionSteps();
                    case END_INSIDE_DOCK_POINT:
                        return new Integer[]{Integer.valueOf(R.string.vehicle_forte_end_docked_step1), Integer.valueOf(R.string.vehicle_forte_end_docked_step2), Integer.valueOf(R.string.vehicle_forte_end_docked_step3)};
                    default:
                        return new Integer[0];
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public Integer tutorialColorTitle(RideAction rideAction) {
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        if (rideAction.getType() != RideAction.Type.END || rideAction.getSubType() != RideAction.Subtype.END_OUTSIDE_DOCK) {
            return null;
        }
        return Integer.valueOf(R.color.red_100);
    }

    @Override
    public int tutorialImage(RideAction rideAction) {
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        // Drawable resource ids
        switch (rideAction.getType()) {
            case START:
                return rideAction.getReleaseType() == Bike.ReleaseType.UNLOCK ? 2131165860 : 2131165859;
            case RESUME:
            case PAUSE:
                return 2131165860;
            case END:
                switch (rideAction.getSubType()) {
                    case END_DOCK_FULL:
                    case END_OUTSIDE_DOCK:
                        return 2131165860;
                    case END_INSIDE_DOCK_POINT:
                        return 2131165858;
                    case NONE:
                        return 2131165859;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int tutorialSubtitle(RideAction rideAction) {
        int i;
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        switch (rideAction.getType()) {
            case START:
            case RESUME:
            case PAUSE:
                return R.string.vehicle_forte_description;
            case END:
                switch (rideAction.getSubType()) {
                    case END_DOCK_FULL:
                        i = R.string.vehicle_forte_end_docking_full;
                        break;
                    case END_OUTSIDE_DOCK: {
                        CharSequence fee = rideAction.getFee();
                        // Without a fee the generic description is shown
                        if (fee == null || fee.length() == 0) {
                            i = R.string.vehicle_forte_description;
                        } else {
                            i = R.string.vehicle_forte_end_outside_dock;
                        }
                        break;
                    }
                    case END_INSIDE_DOCK_POINT:
                        i = R.string.vehicle_forte_end_inside_dock_point;
                        break;
                    default:
                        i = 0;
                        break;
                }
                return i;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int tutorialTitle(RideAction rideAction) {
        int i;
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        switch (rideAction.getType()) {
            case START:
            case RESUME:
                return R.string.generic_unlock_vehicle;
            case PAUSE:
                return R.string.generic_lock_vehicle;
            case END:
                switch (rideAction.getSubType()) {
                    case END_DOCK_FULL:
                        i = R.string.generic_lock_vehicle;
                        break;
                    case END_OUTSIDE_DOCK: {
                        CharSequence fee = rideAction.getFee();
                        if (fee == null || fee.length() == 0) {
                            i = R.string.generic_lock_vehicle;
                        } else {
                            i = R.string.vehicle_end_with_fee;
                        }
                        break;
                    }
                    case END_INSIDE_DOCK_POINT:
                        i = R.string.generic_dock_vehicle;
                        break;
                    default:
                        i = 0;
                        break;
                }
                return i;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean verifyInteractionTransition(RideAction rideAction, BikeTripVehicleState state) {
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        Intrinsics.checkNotNullParameter(state, "state");
        switch (rideAction.getType()) {
            case START:
                return state.getVehicleState() == BikeFirestore.VehicleState.WAITING_FOR_START;
            case RESUME:
                return state.getVehicleState() == BikeFirestore.VehicleState.WAITING_FOR_RESUME;
            case PAUSE:
                return state.getVehicleState() == BikeFirestore.VehicleState.WAITING_FOR_PAUSE;
            case END:
                return state.getVehicleState() == BikeFirestore.VehicleState.WAITING_FOR_END;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
