/*
 * Static setters that put an AnalyticsTracker into a ScreenFragment's analyticsLogger field and an
 * IntentNavigator into its navigator field.
 */
package dk.privifen.mobile.ui;

import app.analytics.AnalyticsTracker;

public final class MapFieldWriter {

    public static void setRenderTarget(ScreenFragment instance, AnalyticsTracker value) {
        instance.analyticsLogger = value;
    }

    public static void setViewState(ScreenFragment instance, IntentNavigator value) {
        instance.navigator = value;
    }

}
