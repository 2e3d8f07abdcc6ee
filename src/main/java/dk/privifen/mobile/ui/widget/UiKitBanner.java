package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.booking.AlertLevel;
import app.ui.binding.BannerBinding;

/**
 * A banner with an icon, an optional title, a message and an optional close button. Its level
 * (an AlertLevel position) colours the title.
 */
public final class UiKitBanner extends FrameLayout {
    private final BannerBinding binding;

    public UiKitBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        BannerBinding inflated = BannerBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    /**
     * A null title hides the title line.
     */
    public final void updateBanner(String title, String message, int iconRes, boolean showClose, int level) {
        this.binding.titleText.setText(title);
        this.binding.titleText.setVisibility(title != null ? VISIBLE : GONE);
        this.binding.subtitleText.setText(message);
        this.binding.icon.setImageResource(iconRes);
        this.binding.closeButton.setVisibility(showClose ? VISIBLE : GONE);
        this.binding.titleText.setTextColor(ContextCompat.getColor(getContext(), AlertLevel.values()[level].getIconColor()));
    }

    /**
     * Bit 1 of the mask gives a null title, bit 8 no close button and bit 16 the first level.
     */
    public static void updateBanner(UiKitBanner banner, String title, String message, int iconRes, boolean showClose, int level, int mask, Object marker) {
        if ((mask & 1) != 0) {
            title = null;
        }
        if ((mask & 8) != 0) {
            showClose = false;
        }
        if ((mask & 16) != 0) {
            level = 0;
        }
        banner.updateBanner(title, message, iconRes, showClose, level);
    }
}
