/*
 * Callback that ToggleRowView uses to report a switch's new checked state.
 */
package app.widget;

public interface CheckedListener {
    void onChecked(boolean checked);
}
