/*
 * Supplies, for each RideAction type, the animation, instruction steps, tutorial image, title,
 * subtitle and title colour for this vehicle, plus the check that a reported vehicle state matches
 * the action. Each method switches on the action's type and, for END, also on its sub-type; the
 * constructor passes everything to BaseVehicle. Every method but tutorialColorTitle throws
 * NoWhenBranchMatchedException for a type other than START, RESUME, PAUSE and END.
 */
package dk.privifen.mobile.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vaimoo.barisharing.R;

import kotlin.NoWhenBranchMatchedException;

public final class MuscularBikeVehicle extends BaseVehicle {

    public MuscularBikeVehicle(int id, @NonNull String visualID, @NonNull String communicationID, @NonNull String category, @NonNull IAsset.Model model) {
        super(id, visualID, communicationID, category, model);
    }

    @Override
    public int interactionAnimation(@NonNull RideAction rideAction) {
        // START and RESUME share one animation; PAUSE and END share another.
        switch (rideAction.getType()) {
            case START:
            case RESUME:
                return R.raw.lock_advanced_muscolar_start_resume;
            case PAUSE:
                return R.raw.lock_advanced_muscolar;
            case END:
                return R.raw.lock_advanced_muscolar;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public Integer[] interactionSteps(@NonNull RideAction rideAction) {
        // START and RESUME both use the resume step strings.
        switch (rideAction.getType()) {
            case START:
                return new Integer[]{ R.string.vehicle_forte_resume_step1, R.string.vehicle_forte_resume_step2 };
            case RESUME:
                return new Integer[]{ R.string.vehicle_forte_resume_step1, R.string.vehicle_forte_resume_step2 };
            case PAUSE:
                return new Integer[]{ R.string.vehicle_forte_pause_step2, R.string.vehicle_forte_pause_step3 };
            case END:
                // Only an end outside a dock or at a full dock gives steps; any other END sub-type
                // gets an empty array instead of an exception.
                switch (rideAction.getSubType()) {
                    case END_OUTSIDE_DOCK:
                    case END_DOCK_FULL:
                        return new Integer[]{ R.string.vehicle_forte_end_free_step2, R.string.vehicle_forte_end_free_step3 };
                    default:
                        return new Integer[]{};
                }

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public Integer tutorialColorTitle(@NonNull RideAction rideAction) {
        // Only END with END_OUTSIDE_DOCK returns a colour (red_100); every other case returns
        // null, and no action type throws here.
        switch (rideAction.getType()) {
            case END:
                switch (rideAction.getSubType()) {
                    case END_OUTSIDE_DOCK:
                        return R.color.red_100;
                    case END_DOCK_FULL:
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    @Override
    public int tutorialImage(@NonNull RideAction rideAction) {
        switch (rideAction.getType()) {
            case START:
            case RESUME:
            case PAUSE:
            case END:
                return R.drawable.common_vehicle_muscular;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int tutorialSubtitle(@NonNull RideAction rideAction) {
        switch (rideAction.getType()) {
            case START:
            case RESUME:
            case PAUSE:
            case END:
                return R.string.vehicle_forte_description;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int tutorialTitle(@NonNull RideAction action) {
        switch (action.getType()) {
            case START:
            case RESUME:
                return R.string.generic_unlock_vehicle;
            case PAUSE:
                return R.string.generic_lock_vehicle;
            case END:
                // END starts from the lock title and adjusts by sub-type. END_OUTSIDE_DOCK with
                // fee "1.50" gives vehicle_end_with_fee; with a null or empty fee it stays
                // generic_lock_vehicle, because TextUtils.isEmpty treats null as empty.
                // END_DOCK_FULL keeps the lock title, and any other sub-type returns 0, which is
                // never a valid resource id.
                int res = R.string.generic_lock_vehicle;
                switch (action.getSubType()) {
                    case END_DOCK_FULL:
                        break;
                    case END_OUTSIDE_DOCK:
                        if (!TextUtils.isEmpty(action.getFee())) {
                            res =  R.string.vehicle_end_with_fee;
                        }
                        break;
                    default:
                        res = 0;
                        break;
                }
                return res;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean verifyInteractionTransition(@NonNull RideAction rideAction, @NonNull BikeTripVehicleState state) {
        // True only when the vehicle is in the waiting state that matches the action, so PAUSE
        // with WAITING_FOR_END gives false.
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
