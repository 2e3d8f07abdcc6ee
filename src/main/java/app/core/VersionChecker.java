/*
 * Reports whether the app's version, fixed in code as "2.4.0", is lower than a required minimum
 * version string.
 */
package app.core;

import app.version.Version;

public final class VersionChecker {

    public static final VersionChecker instance = new VersionChecker();

    private VersionChecker(){}

    public final boolean isBelowMinVersion(String minVersion) {
        // A missing or empty minimum means there is no requirement, so the result is false.
        if (minVersion == null || minVersion.length() == 0) {
            return false;
        }
        Version.Parser companion = Version.PARSER;
        Version currentVersion = companion.parse("2.4.0");
        Version minParsed = companion.parse(minVersion);
        return currentVersion.compareTo(minParsed) < 0;
    }
}
