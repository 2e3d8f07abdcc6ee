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
    public GobikeIconWithText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IconWithTextBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
