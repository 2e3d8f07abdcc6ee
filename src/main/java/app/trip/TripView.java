package app.trip;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.ui.BaseActivity;

/**
 * View contract for the trip screen.
 */
public interface TripView {

    /**
     * Performs the given ride action on the UI.
     */
    void showRideAction(RideAction unlockRideActionData);

    /**
     * Show trip details on the trip card
     *
     * @param details trip details
     */
    void showTripDetails(TripDetails details);

    /**
     * Hides the trip details.
     */
    void hideTripDetails();

    /**
     * Update elapsed Time
     *
     * @param elapsedTime elapsed time
     */
    void updateElapsedTime(long elapsedTime);

    void showConfirmDialog();

    /**
     * Shows the end trip confirmation.
     */
    void showEndTripConfirmation();

    void showFeedbackDialog();

    void hideFeedbackDialog();

    /**
     * Shows an error message.
     *
     * @param errorMessage error message
     */
    void showErrorMessage(String errorMessage);

    /**
     * Shows a location on the map.
     *
     * @param latitude  latitude
     * @param longitude longitude
     */
    void showLocationOnMap(double latitude, double longitude);

    /**
     * Shows error on finishing our trip.
     *
     * @param titleRes   title resource
     * @param messageRes message resource
     * @param cancelable whether the dialog is cancelable
     */
    void indicateEndTripError(Integer titleRes, Integer messageRes, boolean cancelable, Integer buttonOk, Integer buttonNo, Boolean allowCancel, Boolean isError, int color);

    /**
     * Shows error on pausing trip.
     *
     * @param titleRes   title resource
     * @param messageRes message resource
     * @param cancelable whether the dialog is cancelable
     */
    void indicatePauseTripError(Integer titleRes, Integer messageRes, boolean cancelable);

    /**
     * Shows pause dialog
     */
    void showPauseDialog();

    /**
     * Shows return bike dialog
     */
    void showReturnBikeDialog();

    /**
     * Hides loading indicator.
     */
    void hideProgress();

    BaseActivity getScreenHost();

    /**
     * Shows message.
     *
     * @param stringId string resource id
     */
    void showMessage(int stringId);

    /**
     * Finishes trip from view's perspective.
     */
    void finishTrip();

    /**
     * Shows rating dialog.
     */
    void showRatingDialog();

    void goToPhoto(boolean flag);

    void setLockEnabled(boolean enabled);

    void setUnlockEnabled(boolean enabled);

    void setPauseEnabled(boolean enabled);

    void setBikeLocked(boolean locked);

    // Area: trip2

    /**
     * Shows the bike's battery level in percent.
     */
    void showBatteryLevel(int level);

    /**
     * Asks whether the NFC card the bike reported should be paired.
     */
    void showNfcCardPairingDialog(long cardId);

    // Area: trip3
    /**
     * Hides the progress row once a command is done.
     */
    void hideMessage();

    /**
     * Each helper forwards to the view. A set bit in mask replaces the matching argument with a
     * fixed value, and a non-null obj always throws.
     */
    final class TripViewDefaults {
        /**
         * Bits: 1 title null, 2 message null, 4 cancelable true, 8 buttonOk null, 16 buttonNo
         * null, 32 allowCancel FALSE, 64 isError FALSE, 128 color colorBlack. For example, mask 3
         * clears title and message and keeps the rest.
         */
        public static void indicateEndTripError(TripView tripView, Integer title, Integer message, boolean cancelable, Integer buttonOk,
                Integer buttonNo, Boolean allowCancel, Boolean isError, int color, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: indicateEndTripError");
            }
            tripView.indicateEndTripError((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? true : cancelable,
                    (mask & 8) != 0 ? null : buttonOk, (mask & 16) != 0 ? null : buttonNo, (mask & 32) != 0 ? Boolean.FALSE : allowCancel,
                    (mask & 64) != 0 ? Boolean.FALSE : isError, (mask & 128) != 0 ? R.color.colorBlack : color);
        }

        /**
         * Bits: 1 title null, 2 message null, 4 cancelable true. For example, mask 7 passes null,
         * null, true.
         */
        public static void indicatePauseTripError(TripView tripView, Integer title, Integer message, boolean cancelable, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: indicatePauseTripError");
            }
            tripView.indicatePauseTripError((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? true : cancelable);
        }

        /**
         * Bit 1 in mask forces flag to false.
         */
        public static void goToPhoto(TripView tripView, boolean flag, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToPhoto");
            }
            tripView.goToPhoto((mask & 1) != 0 ? false : flag);
        }
    }
}
