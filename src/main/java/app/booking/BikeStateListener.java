/*
 * Callback contract with five no-argument events: start, stop, reset, pause and resume.
 */
package app.booking;

public interface BikeStateListener {

    void onStart();
    void onStop();
    void onReset();
    void onPause();
    void onResume();

}
