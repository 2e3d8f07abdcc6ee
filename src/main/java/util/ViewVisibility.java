package util;

import android.view.View;

/**
 * Turns the boolean that a binding expression computes into a view visibility.
 */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    /** VISIBLE for true, GONE for false. */
    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
