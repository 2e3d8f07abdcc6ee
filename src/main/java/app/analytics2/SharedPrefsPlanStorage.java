/*
 * Keeps the plan snapshot as two long entries in SharedPreferences and rebuilds it from them on
 * load.
 */
package app.analytics2;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharedPrefsPlanStorage implements ChangePlanStorage {


    @NotNull
    private final SharedPreferences prefs;
    @NotNull
    public final static Defaults defaults = new Defaults((DefaultConstructorMarker)null);

    public SharedPrefsPlanStorage(@NotNull SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }
    
    @Override
    public void save(@NotNull PlanSnapshot data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Both keys go in one editor batch; apply() updates the in-memory values at once and
        // writes to disk in the background.
        this.prefs.edit().putLong("planStartDate", data.getStartDate()).putLong("planUserId", data.getUserId()).apply();
    }
    
    @Nullable
    @Override
    public PlanSnapshot load() {
        long startDate = this.prefs.getLong("planStartDate", -1L);
        long userId = this.prefs.getLong("planUserId", -1L);
        PlanSnapshot snapshot;
        // -1 is the missing-key default, so a snapshot comes back only when both keys exist; a
        // stored value of -1 also reads as absent.
        if (startDate != -1L && userId != -1L) {
            snapshot = new PlanSnapshot(startDate, userId);
        } else {
            snapshot = null;
        }

        return snapshot;
    }

    public static final class Defaults {
        private Defaults() {}

        public Defaults(DefaultConstructorMarker $constructor_marker) {
            this();
        }

    }
}
