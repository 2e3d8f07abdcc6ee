/*
 * Adapts a CheckedListener to CompoundButton's change listener by passing each event to
 * ToggleRowView.dispatchCheckedChange, which ignores the button and skips a null listener.
 */
package app.widget;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    private final CheckedListener listener;

    public CheckedChangeForwarder(CheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchControl, boolean isChecked) {
        ToggleRowView.dispatchCheckedChange(listener, switchControl, isChecked);
    }
}
