/*
 * Holds one app-wide package name in a static field, set to a fixed default at class load and read
 * or replaced through INSTANCE; the setter rejects null, so the name stays non-null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AppPackage {
    public static final AppPackage INSTANCE;
    private static String emptyName;
    private static String packageName;

    private AppPackage() {
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        packageName = str;
    }

    static {
        AppPackage appPackage = new AppPackage();
        INSTANCE = appPackage;
        packageName = "com.example.citybike";
        emptyName = "";
    }
}
