/*
 * Holds fixed build settings as one shared instance: the environment is resolved once at class
 * load through Environment.lookup, a flag is set true in the static block, and the flavor checks
 * lowercase a fixed flavor name and test it for a substring.
 */
package app.model;

import kotlin.text.StringsKt;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class BuildFlavor {
    public static final BuildFlavor instance = new BuildFlavor();
    /**
     * The name "production" matches exactly, so this resolves to PRODUCTION.
     */
    private static final Environment environment = Environment.lookup.fromString("production");
    private static final boolean enabled;

    static {
        enabled = true;
    }

    public final boolean isInternal() {
        // Locale.ROOT keeps lowercasing independent of the device language; "prodBarisharing"
        // becomes "prodbarisharing", which has no "internal", so this returns false.
        String flavor = "prodBarisharing".toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(flavor, "toLowerCase(...)");
        return StringsKt.contains(flavor, "internal", false);
    }

    public final boolean isAlternateFlavor() {
        String flavor = "prodBarisharing".toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(flavor, "toLowerCase(...)");
        return StringsKt.contains(flavor, "comotion", false);
    }

    private BuildFlavor() {
    }

    /** Whether the tutorial screen offers its action for ending a ride. */
    public final boolean isEndActionEnabled() {
        return enabled;
    }

    public final Environment getEnvironment() {
        return environment;
    }
}
