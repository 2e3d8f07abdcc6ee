/*
 * Copies an app config onto a battery view by assigning the view's public config field directly.
 */
package app.booking;

import app.core.AppConfig;

import dk.privifen.mobile.ui.widget.BatteryView;

public final class BatteryViewHelper {

    public static void setBatteryState(BatteryView batteryView, AppConfig config) {

        batteryView.config = config;
    }
}
