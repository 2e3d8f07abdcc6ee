/*
 * Describes what the app shows for one vehicle at each ride step. Every per-step method takes a
 * RideAction, so one asset can answer differently for each action: tutorial image, title,
 * subtitle, optional title colour, animation, step list and action value.
 * verifyInteractionTransition checks whether a reported BikeTripVehicleState is the one the action
 * waits for. The nested Type enum groups vehicle kinds and says whether battery information is
 * shown. The nested Model enum ties each string code to a Type, a display-name string and a home
 * image, and its Companion maps a code back to a Model.
 */
package dk.privifen.mobile.model;

import androidx.annotation.NonNull;

import com.vaimoo.barisharing.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface IAsset {
    Type type();
    int modelName();

    int tutorialImage(@NonNull RideAction rideAction);
    int tutorialTitle(@NonNull RideAction rideAction);
    int tutorialSubtitle(@NonNull RideAction rideAction);
    /**
     * Boxed, so an implementation can return null when it has no colour to give.
     */
    Integer tutorialColorTitle(@NonNull RideAction rideAction);
    int interactionAnimation(@NonNull RideAction rideAction);

    /**
     * Implementations may return an empty array when a step has no instructions.
     */
    Integer[] interactionSteps(@NonNull RideAction rideAction);

    int tutorialAction(@NonNull RideAction rideAction);

    boolean verifyInteractionTransition(@NonNull RideAction rideAction, @NonNull BikeTripVehicleState state);

    /**
     * Vehicle kind shared by one or more Models; only MUSCULAR passes false for battery
     * visibility, every other constant passes true.
     */
    enum Type {
        FORTE(true),
        FREE(true),
        MUSCULAR(false),
        FREE_7_HUB(true),
        FORTE_MUSCULAR(true),
        FREE_NO_CABLE(true);

        /**
         * Built once from values() when the enum class loads, so getEntries hands back the same
         * list on every call.
         */
        private static final EnumEntries<Type> $ENTRIES = EnumEntriesKt.enumEntries(values());

        private final boolean isBatteryInfoVisible;

        public static EnumEntries<Type> getEntries() {
            return $ENTRIES;
        }

        private Type(boolean isBatteryInfoVisible) {
            this.isBatteryInfoVisible = isBatteryInfoVisible;
        }

        public final boolean isBatteryInfoVisible() {
            return isBatteryInfoVisible;
        }
    }

    /**
     * Each constant overrides the three abstract methods. Several constants share a Type
     * (FORTE_EVO, FORTE_V1 and FORTE_V2 all map to FORTE), and some share a display string or
     * image.
     */
    enum Model {

        /**
         * The constructor argument is the code matched by getEnumByValue, kept apart from the
         * display name, which is a string resource.
         */
        FORTE_EVO("Forte EVO") {
            @Override
            public Type type() {
                return Type.FORTE;
            }

            @Override
            public int displayName() {
                return R.string.generic_forte_evo;
            }

            @Override
            public int imageAsset() {
                return R.drawable.light_home_vehicle_evo;
            }
        },
        FORTE_V1("Forte V1") {
            @Override
            public Type type() {
                return Type.FORTE;
            }

            @Override
            public int displayName() {
                return R.string.generic_forte;
            }

            @Override
            public int imageAsset() {
                return R.drawable.light_home_vehicle_evo;
            }
        },
        FORTE_V2("Forte V2") {
            @Override
            public Type type() {
                return Type.FORTE;
            }

            @Override
            public int displayName() {
                return R.string.generic_forte_evo;
            }

            @Override
            public int imageAsset() {
                return R.drawable.light_home_vehicle_evo;
            }
        },
        FREE_7_MARCE("Free 7 Marce") {
            @Override
            public Type type() {
                return Type.FREE_7_HUB;
            }

            @Override
            public int displayName() {
                return R.string.generic_free_7_marce;
            }

            @Override
            public int imageAsset() {
                return R.drawable.light_home_vehicle_free;
            }
        },
        FORTE_MUSCULAR("Forte Muscular") {
            @Override
            public Type type() {
                return Type.FORTE_MUSCULAR;
            }

            @Override
            public int displayName() {
                return R.string.generic_forte;
            }

            @Override
            public int imageAsset() {
                return R.drawable.light_home_vehicle_forte_muscular;
            }
        },
        FREE_CABLE("Free Cable") {
            @Override
            public Type type() {
                return Type.FREE;
            }

            @Override
            public int displayName() {
                return R.string.generic_free_cable;
            }

            @Override
            public int imageAsset() {
                return R.drawable.light_home_vehicle_free_cable;
            }
        },
        MUSCULAR("Muscular") {
            @Override
            public Type type() {
                return Type.MUSCULAR;
            }

            @Override
            public int displayName() {
                return R.string.generic_muscular_bike;
            }

            @Override
            public int imageAsset() {
                return R.drawable.light_home_vehicle_muscular;
            }
        },
        /**
         * Its code has no spaces, so getEnumByValue matches "FreeNoCable" but falls back for "Free
         * No Cable".
         */
        FREE_NO_CABLE("FreeNoCable") {
            @Override
            public Type type() {
                return Type.FREE_NO_CABLE;
            }

            @Override
            public int displayName() {
                return R.string.generic_free_cable;
            }

            @Override
            public int imageAsset() {
                return R.drawable.light_home_vehicle_free_cable;
            }
        };

        private static final EnumEntries<Model> $ENTRIES = EnumEntriesKt.enumEntries(values());

        private final String code;

        Model(String code) {
            this.code = code;
        }

        public abstract Type type();
        public abstract int displayName();
        public abstract int imageAsset();

        public final String getCode() {
            return code;
        }

        public static EnumEntries<Model> getEntries() {
            return $ENTRIES;
        }

        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            private Companion() {}

            /**
             * The marker argument only gives this constructor a distinct signature; it delegates
             * to the private one.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            // Falls back to FREE_7_MARCE when no model has the given code
            public final Model getEnumByValue(final String value) {
                // Linear scan over every constant. Intrinsics.areEqual accepts null, and since
                // each code is a non-null literal, a null value matches nothing. Example:
                // "Muscular" returns MUSCULAR, while "muscular" returns FREE_7_MARCE because the
                // comparison is case-sensitive.
                Model object = null;
                Model[] models = values();
                int length = models.length;

                for (int i = 0; i < length; ++i) {
                    Model element = models[i];
                    if (Intrinsics.areEqual(element.getCode(), value)) {
                        object = element;

                        // All codes are distinct, so stopping at the first match cannot skip
                        // another one.
                        break;
                    }
                }

                if (object == null) {
                    object = Model.FREE_7_MARCE;
                }

                return object;
            }

        }
    }

}
