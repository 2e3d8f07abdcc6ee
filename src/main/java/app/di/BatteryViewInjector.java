/*
 * Declares a single entry point that receives a BatteryView to inject into.
 */
package app.di;

import dk.privifen.mobile.ui.widget.BatteryView;

public interface BatteryViewInjector {
    /**
     * Injects battery view
     */
    void inject(BatteryView view);


}
