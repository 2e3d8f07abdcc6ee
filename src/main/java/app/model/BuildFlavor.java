package app.model;

import ew.StringsKt;

import java.util.Locale;

import vv.Intrinsics;

public final class BuildFlavor {
    public static final BuildFlavor INSTANCE = new BuildFlavor();
    /**
     * Resolved once at class load; "production" maps to PRODUCTION.
     */
    private static final Environment environment = Environment.lookup.fromString("production");
    private static final boolean enabled;

    static {
        enabled = true;
    }

    public final boolean isInternal() {
        // Locale.ROOT keeps the lowercasing independent of the device language, so the check gives
        // the same result under, for example, a Turkish locale.
        String flavor = "prodBarisharing".toLowerCase(Locale.ROOT);
        Intrinsics.h(flavor, "toLowerCase(...)");
        return StringsKt.O(flavor, "internal", false, 2, null);
    }

    public final boolean isPartnerFlavor() {
        String flavor = "prodBarisharing".toLowerCase(Locale.ROOT);
        Intrinsics.h(flavor, "toLowerCase(...)");
        return StringsKt.O(flavor, "comotion", false, 2, null);
    }

    private BuildFlavor() {
    }

    public final Environment getEnvironment() {
        return environment;
    }
}
