/*
 * Pairs each vehicle category with a label code plus title, subtitle and icon resource ids.
 * Companion.fromLabel turns a label code back into its constant by exact, case-sensitive
 * comparison and returns null when nothing matches.
 */
package dk.privifen.mobile.ui.widget;

import com.vaimoo.barisharing.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum VehicleCategory {
    BIKE("Bike", R.string.generic_bike, R.string.generic_bike_muscular, R.drawable.icon_bike),
    EBIKE("E-Bike", R.string.generic_ebike, R.string.generic_bike_elettric, R.drawable.icon_ebike);

    public static final VehicleCategory.Companion companion = new VehicleCategory.Companion(null);
    /**
     * Cached once, because values() builds a new array on each call; getAllValues hands out this
     * shared array, so callers must not write to it.
     */
    private static final VehicleCategory[] allValues = values();
    private final int iconRes;
    private final String label;
    private final int subtitleRes;
    private final int titleRes;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Intrinsics.areEqual accepts null, so a null code simply matches nothing; for example,
         * "E-Bike" gives EBIKE, while "E-BIKE" or null gives null.
         */
        public final VehicleCategory fromLabel(String labelCode) {
            VehicleCategory[] allValues = getAllValues();
            for (VehicleCategory vehicleCategory : allValues) {
                if (Intrinsics.areEqual(vehicleCategory.getLabel(), labelCode)) {
                    return vehicleCategory;
                }
            }
            return null;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final VehicleCategory[] getAllValues() {
        return allValues;
    }

    public final int getSubtitleRes() {
        return this.subtitleRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * The arguments come in the order label, title, subtitle, icon, which is the order the
     * constants above pass them.
     */
    private VehicleCategory(String label, int titleRes, int subtitleRes, int iconRes) {
        this.label = label;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
    }
}
