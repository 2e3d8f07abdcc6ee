/*
 * String constants for bike states, held as static fields so that received state strings can be
 * compared against them; the class has no instance members.
 */
package dk.privifen.common.model.rest.data.enclosed;

public final class PCBBikeState {
    public final static String UNLOCK = "BIKE_UNLOCK";

    public final static String LOCKED = "BIKE_LOCKED";

    public final static String RUNNING = "BIKE_RUNNING";

    public final static String STANDING = "BIKE_STANDING";

    public final static String CHARGING = "BIKE_CHARGING";

    public final static String DOCKING = "BIKE_DOCKING";

    public final static String ERROR_LOCKING= "BIKE_ERROR_LOCKING";

    /**
     * The docked and undocked lock-enable values differ only by the trailing "_3", so matching
     * must be exact rather than by prefix.
     */
    public final static String LOCK_ENABLED_DOCKED = "BIKE_MAKE_LOCK_3";

    public final static String LOCK_ENABLED_UNDOCKED = "BIKE_MAKE_LOCK";

    /**
     * Companion has a private constructor and no members, so this field holds its only instance.
     */
    public final static PCBBikeState.Companion Companion = new PCBBikeState.Companion();

    public static final class Companion {
        private Companion() { }
    }
}
