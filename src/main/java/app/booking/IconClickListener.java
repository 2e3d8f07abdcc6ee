package app.booking;

/** Receives taps on an action banner. */
public interface IconClickListener {
    void onClick();
}
