package app.booking;

/**
 * Receives a tap on the action icon (or link) of an action banner.
 */
public interface IconClickListener {
    void onClick();
}
