/*
 * Known analytics screens, each with the string name callers pass in and a trackable flag.
 * AnalyticsTracker asks isScreenTrackable before forwarding a screen view, so a screen is reported
 * only if its exact string is listed here with trackable true.
 */
package app.analytics;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ScreenName {
    MAP("map", true),
    ASSET("asset", true),
    RIDE("ride", true),
    BOOKING_LIST("bookings_list", true),
    /**
     * The mask value 2 makes the marker constructor ignore the passed flag and use the default
     * false, so these screens are never tracked.
     */
    LATERAL_MENU("lateral_menu", false, 2, (DefaultConstructorMarker) null),
    USER_PROFILE("user_profile", false, 2, (DefaultConstructorMarker) null);
    
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Compared by exact, case-sensitive equality in isScreenTrackable; e.g. "bookings_list"
     * matches BOOKING_LIST, while "booking_list" matches nothing.
     */
    private final String screenName;
    private final boolean trackable;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /** Unknown screen names are not trackable. */
        public final boolean isScreenTrackable(String value) {
            Object obj;
            Intrinsics.checkNotNullParameter(value, "value");
            // Linear scan in declaration order; the first constant whose name matches wins.
            Iterator<ScreenName> it = Arrays.asList(ScreenName.values()).iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((ScreenName) obj).getScreenName(), value)) {
                    break;
                }
            }
            ScreenName screenName = (ScreenName) obj;
            if (screenName != null) {
                return screenName.isTrackable();
            }
            return false;
        }
    }

    static {
        EnumEntriesKt.enumEntries(values());
    }

    ScreenName(String str, boolean trackable) {
        this.screenName = str;
        this.trackable = trackable;
    }

    public final String getScreenName() {
        return this.screenName;
    }

    public final boolean isTrackable() {
        return this.trackable;
    }

    ScreenName(String str, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask set means the trackable argument was omitted, so it is replaced by
        // false.
        this(str, (i & 2) != 0 ? false : z);
    }
}
