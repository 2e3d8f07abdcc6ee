/*
 * Puts every instance into indeterminate mode at construction, so it animates with no progress
 * value to set.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's indeterminate progress indicator.
 */
public final class GobikeProgressBar extends ProgressBar {
    public GobikeProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setIndeterminate(true);
    }
}
