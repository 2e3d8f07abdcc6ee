package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.vaimoo.barisharing.R;

/**
 * A short status text on a product card. Its colours tell a default, an active or an expired
 * state.
 */
public final class ProductInfoBadge extends GobikeTextView {
    public ProductInfoBadge(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setInfoText(int textRes) {
        setText(textRes);
    }

    public final void setInfoText(String text) {
        setText(text);
    }

    public final void applyDefaultColors() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.uikit_color_title_dark));
    }

    public final void showActive() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
    }

    public final void showExpired() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.uikit_error));
    }
}
