package dk.privifen.mobile.feature.launcher;

import dk.privifen.mobile.model.RideAction;

/**
 * The screens the launcher can go on to. LauncherPresenter2 calls these from the main thread once
 * it has decided.
 */
public interface LauncherView {
    /**
     * Opens the login screen; a non-null error code is shown there.
     */
    void navigateToAccessPoint(Integer errorCode);

    void showNoInternet();

    void showLoginScreen();

    void showStartScreen();

    void showMap();

    void showHomeScreen();

    void showTripSummary(long tripId);

    void handleAction(RideAction action);

    void finishWithResult(String deepLink);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Bit 1 of the mask leaves the error code out.
         */
        public static void navigateToAccessPoint$default(LauncherView view, Integer errorCode, int mask, Object marker) {
            if ((mask & 1) != 0) {
                errorCode = null;
            }
            view.navigateToAccessPoint(errorCode);
        }
    }
}
