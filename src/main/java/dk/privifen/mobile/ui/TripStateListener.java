/*
 * Callback interface for trip-state events whose five methods all default to doing nothing, so
 * implementers override only the events they need.
 */
package dk.privifen.mobile.ui;

public interface TripStateListener {

    default void onStatusChanged(int stateCode) {}

    default void onProgressChanged(int state) {}

    default void onErrorChanged(int state) {}

    default void onSelect(int errorCode) {}

    default void onStop2(int errorCode) {}

    /**
     * Each static dispatch method has an empty body and does not call the listener, so calling one
     * has no effect.
     */
    public final class TripStateListenerDefaults {
        public static void dispatchStart(TripStateListener tripStateListener, int i) {
        }

        public static void dispatchStatus(TripStateListener tripStateListener, int i) {
        }

        public static void dispatchProgress(TripStateListener tripStateListener, int i) {
        }

        public static void dispatchError(TripStateListener tripStateListener, int i) {
        }

        public static void dispatchStop(TripStateListener tripStateListener, int i) {
        }

        public static void dispatchSelect(TripStateListener tripStateListener, int i) {
        }

        public static void dispatchStop2(TripStateListener tripStateListener, int i) {
        }
    }
}
