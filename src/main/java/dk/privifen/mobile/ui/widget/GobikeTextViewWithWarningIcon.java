package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view that can show a warning badge drawable at its end.
 */
public final class GobikeTextViewWithWarningIcon extends GobikeTextView {
    public GobikeTextViewWithWarningIcon(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Shows the given drawable resource at the end of the text.
     */
    public final void showBadge(int drawableRes) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    public final void hideBadge() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }
}
