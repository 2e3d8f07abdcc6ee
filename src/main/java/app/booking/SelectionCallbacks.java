/*
 * Callback contract for confirming or cancelling a selection, both with no arguments.
 */
package app.booking;

public interface SelectionCallbacks {
    void onConfirm();
    void onCancel();
}
