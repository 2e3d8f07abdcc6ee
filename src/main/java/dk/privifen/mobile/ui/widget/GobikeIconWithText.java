/*
 * Inflates an icon-and-label layout into this frame and lets callers set the label text and the
 * icon image from a drawable resource id.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.IconWithTextBinding;

/**
 * An icon followed by a label.
 */
public final class GobikeIconWithText extends FrameLayout {
    private final IconWithTextBinding binding;

    public GobikeIconWithText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing attachToParent as true adds the inflated views as children of this frame, so the
        // binding's fields point at live children.
        this.binding = IconWithTextBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public final void setInfoText(String text) {
        this.binding.labelText.setText(text);
    }

    public final void setDrawable(int drawableRes) {
        this.binding.iconView.setImageResource(drawableRes);
    }
}
