/*
 * Carries a ride action between screens as a Parcelable and derives, once at construction, the
 * vehicle object for its bike. The Type enum holds the per-action behaviour behind IRideAction:
 * string resources, which error codes belong to the action, which vehicle state means it waits for
 * the user and which means it succeeded; its Companion maps a waiting state back to its type.
 * writeToParcel and CREATOR must keep the same field order; the vehicle is not written but rebuilt
 * from the bike whenever a RideAction is constructed, including from a parcel.
 */
package dk.privifen.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One ride action (start, pause, resume or end) on one bike, as handed from screen to screen. The
 * vehicle, which picks the tutorial and interaction resources, follows from the bike's model.
 */
public final class RideAction implements Parcelable {
    /**
     * Source of both the release type and, through vehicleFor, the vehicle.
     */
    private final Bike bike;
    private final Type type;
    /**
     * The only mutable field; setSubType can replace it after construction, but never with null.
     */
    private Subtype subType;
    private final Type previousActionType;
    private final String fee;
    /**
     * Not written to the parcel; recomputed from bike by the constructor.
     */
    private final BaseVehicle vehicle;

    public static final Parcelable.Creator<RideAction> CREATOR = new Parcelable.Creator<RideAction>() {
        @Override
        public RideAction createFromParcel(Parcel in) {
            // Read in the order writeToParcel writes.
            Bike bike = in.readParcelable(Bike.class.getClassLoader());
            // valueOf throws for a missing or unknown name, so type and subType must have been
            // written non-null, which the constructor's checks ensure.
            Type type = Type.valueOf(in.readString());
            Subtype subType = Subtype.valueOf(in.readString());
            // previousActionType may be null; it is written as a null string and mapped back to
            // null here instead of being passed to valueOf.
            String previous = in.readString();
            // The fee is read last, as the final argument, matching its position as the last value
            // written.
            return new RideAction(bike, type, subType, previous == null ? null : Type.valueOf(previous), in.readString());
        }

        @Override
        public RideAction[] newArray(int size) {
            return new RideAction[size];
        }
    };

    /**
     * bike, type and subType are rejected when null; previousActionType and fee may be null.
     */
    public RideAction(Bike bike, Type type, Subtype subType, Type previousActionType, String fee) {
        Intrinsics.checkNotNullParameter(bike, "bike");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(subType, "subType");
        this.bike = bike;
        this.type = type;
        this.subType = subType;
        this.previousActionType = previousActionType;
        this.fee = fee;
        // Runs last and throws IllegalStateException for a model type that has no vehicle class.
        this.vehicle = vehicleFor(bike);
    }

    public RideAction(Bike bike, Type type, Subtype subType) {
        // Short form for an action with no previous action and no fee.
        this(bike, type, subType, null, null);
    }

    // Bits in mask select the default value for the matching parameter: 8 previousActionType,
    // 16 fee, both null.
    public RideAction(Bike bike, Type type, Subtype subType, Type previousActionType, String fee, int mask, DefaultConstructorMarker marker) {
        // Example: mask 24 (8 plus 16) ignores both passed values and yields null, null; mask 8
        // keeps the given fee but drops the previous type.
        this(bike, type, subType, (mask & 8) != 0 ? null : previousActionType, (mask & 16) != 0 ? null : fee);
    }

    /**
     * The vehicle class of the bike's model; an unknown model code counts as the fallback model
     * that IAsset.Model.getEnumByValue picks.
     */
    private static BaseVehicle vehicleFor(Bike bike) {
        IAsset.Model model = IAsset.Model.Companion.getEnumByValue(bike.getModel());
        int id = bike.getBikeId();
        String visualId = bike.getBikeVisualId();
        String communicationId = bike.getCommunicationId();
        String category = bike.getCategory();
        // Each listed type builds its own vehicle class from the same five values; any other type
        // reaches the default and throws.
        switch (model.type()) {
            case FORTE:
                return new ForteVehicle(id, visualId, communicationId, category, model);
            case FREE:
                return new FreeVehicle(id, visualId, communicationId, category, model);
            case MUSCULAR:
                return new MuscularBikeVehicle(id, visualId, communicationId, category, model);
            case FREE_7_HUB:
                return new Free7HubVehicle(id, visualId, communicationId, category, model);
            case FORTE_MUSCULAR:
                return new ForteMuscularVehicle(id, visualId, communicationId, category, model);
            case FREE_NO_CABLE:
                return new FreeNoCableVehicle(id, visualId, communicationId, category, model);
            default:
                throw new IllegalStateException("No vehicle for model " + model);
        }
    }

    public final BaseVehicle getVehicle() {
        return this.vehicle;
    }

    public final Type getType() {
        return this.type;
    }

    public final Subtype getSubType() {
        return this.subType;
    }

    public final void setSubType(Subtype subType) {
        // Rejecting null here lets writeToParcel always call name() on subType.
        Intrinsics.checkNotNullParameter(subType, "<set-?>");
        this.subType = subType;
    }

    /**
     * The action before this one, e.g. PAUSE when a paused trip is ended; null when not known.
     */
    public final Type getPreviousActionType() {
        return this.previousActionType;
    }

    /**
     * The fee for ending outside a dock, as shown to the user; null or empty when there is none.
     */
    public final String getFee() {
        return this.fee;
    }

    /**
     * How the bike is released: UNDOCK from a dock point, UNLOCK otherwise.
     */
    public final Bike.ReleaseType getReleaseType() {
        // Delegates to the bike, so the release type is neither stored nor written separately.
        return this.bike.getReleaseType();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the contract CREATOR reads back: bike, type name, subType name, previous
        // type name or null, fee.
        out.writeParcelable(this.bike, flags);
        out.writeString(this.type.name());
        out.writeString(this.subType.name());
        out.writeString(this.previousActionType == null ? null : this.previousActionType.name());
        out.writeString(this.fee);
    }

    /**
     * The four ride actions. Each knows its screen texts, the vehicle state that says the vehicle
     * waits for the user, the state it ends in when done, and the trip error codes that belong to
     * it (1xx start, 2xx pause, 3xx resume, 4xx end).
     */
    public enum Type implements IRideAction {
        /**
         * START and RESUME both succeed in RUNNING, PAUSE and END both in LOCKED, so a success
         * state alone does not tell which action ran; the caller must know the type.
         */
        START {
            @Override
            public int navigationTitle() {
                return R.string.view_ride_action_start_trip;
            }

            @Override
            public int instructionTitle() {
                return R.string.view_ride_action_unlock_to_start;
            }

            @Override
            public int errorTitle() {
                return R.string.view_ride_action_start_popup_error_title;
            }

            @Override
            public int errorSubtitle() {
                return R.string.view_ride_action_start_popup_error_message;
            }

            @Override
            public boolean isErrorCodeValid(BikeFirestore.ErrorCode code) {
                // Only this timeout counts as a start failure; any other code is not this action's
                // error.
                return code == BikeFirestore.ErrorCode.StartTripTimeout;
            }

            @Override
            public boolean isWaiting(BikeFirestore.VehicleState state) {
                return state == BikeFirestore.VehicleState.WAITING_FOR_START;
            }

            @Override
            public boolean isSuccessTripStatus(BikeFirestore.VehicleState state) {
                return state == BikeFirestore.VehicleState.RUNNING;
            }
        },
        RESUME {
            @Override
            public int navigationTitle() {
                return R.string.view_ride_action_resume_trip;
            }

            @Override
            public int instructionTitle() {
                return R.string.view_ride_action_unlock_to_resume;
            }

            @Override
            public int errorTitle() {
                return R.string.view_ride_action_resume_popup_error_title;
            }

            @Override
            public int errorSubtitle() {
                return R.string.view_ride_action_resume_popup_error_message;
            }

            @Override
            public boolean isErrorCodeValid(BikeFirestore.ErrorCode code) {
                return code == BikeFirestore.ErrorCode.ResumeTimeout;
            }

            @Override
            public boolean isWaiting(BikeFirestore.VehicleState state) {
                return state == BikeFirestore.VehicleState.WAITING_FOR_RESUME;
            }

            @Override
            public boolean isSuccessTripStatus(BikeFirestore.VehicleState state) {
                return state == BikeFirestore.VehicleState.RUNNING;
            }
        },
        PAUSE {
            @Override
            public int navigationTitle() {
                return R.string.view_ride_action_pause_trip;
            }

            @Override
            public int instructionTitle() {
                return R.string.view_ride_action_lock_to_pause;
            }

            @Override
            public int errorTitle() {
                return R.string.view_ride_action_pause_popup_error_title;
            }

            @Override
            public int errorSubtitle() {
                return R.string.view_ride_action_pause_popup_error_message;
            }

            @Override
            public boolean isErrorCodeValid(BikeFirestore.ErrorCode code) {
                // Three codes count as a pause failure, among them pausing outside the service
                // area.
                return code == BikeFirestore.ErrorCode.LockTimeout
                        || code == BikeFirestore.ErrorCode.PauseTimeout
                        || code == BikeFirestore.ErrorCode.PauseTripOutServiceArea;
            }

            @Override
            public boolean isWaiting(BikeFirestore.VehicleState state) {
                return state == BikeFirestore.VehicleState.WAITING_FOR_PAUSE;
            }

            @Override
            public boolean isSuccessTripStatus(BikeFirestore.VehicleState state) {
                return state == BikeFirestore.VehicleState.LOCKED;
            }
        },
        END {
            @Override
            public int navigationTitle() {
                return R.string.view_ride_action_end_trip;
            }

            @Override
            public int instructionTitle() {
                return R.string.view_ride_action_lock_to_end;
            }

            @Override
            public int errorTitle() {
                return R.string.view_ride_action_end_popup_error_title;
            }

            @Override
            public int errorSubtitle() {
                return R.string.view_ride_action_end_popup_error_message;
            }

            @Override
            public boolean isErrorCodeValid(BikeFirestore.ErrorCode code) {
                // Four codes count as an end failure: the lock and trip timeouts, the BodOrBods
                // error and ending outside the service area.
                return code == BikeFirestore.ErrorCode.EndLockTimeout
                        || code == BikeFirestore.ErrorCode.EndTripTimeout
                        || code == BikeFirestore.ErrorCode.EndTripErrorBodOrBods
                        || code == BikeFirestore.ErrorCode.EndTripOutServiceArea;
            }

            @Override
            public boolean isWaiting(BikeFirestore.VehicleState state) {
                return state == BikeFirestore.VehicleState.WAITING_FOR_END;
            }

            @Override
            public boolean isSuccessTripStatus(BikeFirestore.VehicleState state) {
                return state == BikeFirestore.VehicleState.LOCKED;
            }
        };

        /**
         * Holds the lookup from vehicle state to action type.
         */
        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * The action the vehicle waits for in this state, e.g. PAUSE for WAITING_FOR_PAUSE;
             * null when it waits for none.
             */
            public final Type getRideActionTypeFromVehicleState(BikeFirestore.VehicleState state) {
                Intrinsics.checkNotNullParameter(state, "state");
                // Scans in declaration order and returns the first type whose isWaiting accepts
                // the state. Example: WAITING_FOR_RESUME is accepted only by RESUME, so RESUME is
                // returned; RUNNING is accepted by none, so the result is null.
                for (Type type : values()) {
                    if (type.isWaiting(state)) {
                        return type;
                    }
                }
                return null;
            }
        }
    }

    /**
     * Where an END happens: inside a dock point, at a full dock, or outside any dock (where a fee
     * may apply). Other actions use NONE.
     */
    public enum Subtype {
        /**
         * Used by START, PAUSE and RESUME, and by any END whose place is not set.
         */
        NONE,
        END_DOCK_FULL,
        END_OUTSIDE_DOCK,
        END_INSIDE_DOCK_POINT
    }
}
