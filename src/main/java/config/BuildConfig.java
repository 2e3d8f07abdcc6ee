package config;

/**
 * Build-time settings of the app that its screens read.
 */
public final class BuildConfig {
    /**
     * Visibility of the docking-station entry of the report-issue screen, as a View visibility
     * value: 0 is View.VISIBLE.
     */
    public static final Integer DOCKING_STATION_ISSUES_ENABLED = 0;

    private BuildConfig() {
    }
}
