package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One action of the trip info section: a round image above its text, laid out vertically.
 */
public final class GobikeRoundImageAndTextView extends LinearLayout {
    public GobikeRoundImageAndTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
    }
}
