/*
 * Vehicle record shared by concrete vehicle classes. It holds a numeric id, visual and
 * communication ids, a category and a Model, and the constructor rejects null for any of the four
 * object arguments. modelName and type delegate to the model, and tutorialAction picks an unlock
 * or lock label from the ride action type. Subclasses must decide which trip states permit each
 * ride action.
 */
package dk.privifen.mobile.model;

import com.vaimoo.barisharing.R;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseVehicle implements IAsset {
    private final String category;
    private final String communicationID;
    private final int id;
    private final Model model;
    private final String visualID;

    public BaseVehicle(int id, String visualID, String communicationID, String category, Model model) {
        Intrinsics.checkNotNullParameter(visualID, "visualID");
        Intrinsics.checkNotNullParameter(communicationID, "communicationID");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(model, "model");
        this.id = id;
        this.visualID = visualID;
        this.communicationID = communicationID;
        this.category = category;
        this.model = model;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getCommunicationID() {
        return this.communicationID;
    }

    public final int getId() {
        return this.id;
    }

    public final Model getModel() {
        return this.model;
    }

    public final String getVisualID() {
        return this.visualID;
    }

    @Override
    public int modelName() {
        // Returns the model's display-name value as an int, as the interface requires.
        return this.model.displayName();
    }

    @Override
    public int tutorialAction(RideAction rideAction) {
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        switch (rideAction.getType()) {
            case START:
            case RESUME:
                return R.string.generic_unlock_vehicle;
            case PAUSE:
            case END:
                return R.string.generic_lock_vehicle;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public IAsset.Type type() {
        return this.model.type();
    }

    @Override
    public abstract boolean verifyInteractionTransition(RideAction rideAction, BikeTripVehicleState state);
}
