/*
 * Inflates the close button layout into this frame and hands out its binding, so callers set the
 * click handling and contents through the binding's views.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.CloseButtonBinding;

/**
 * The close button of dialogs and sheets: an icon with an optional text.
 */
public final class UIKitCloseButton extends FrameLayout {
    private final CloseButtonBinding binding;

    public UIKitCloseButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CloseButtonBinding inflated = CloseButtonBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    /**
     * Returns the same binding on every call, and its views belong to this button.
     */
    public final CloseButtonBinding getBinding() {
        return this.binding;
    }
}
