/*
 * A RelativeLayout row that inflates a menu-row binding into itself and styles it once from XML
 * attributes: label text, an icon drawable with an optional tint, and a square icon size.
 * Afterwards, the setters swap the icon image, its colour filter and the title resource, and
 * toggle the badge. The drawable from the attributes goes into iconEnd, while setNotificationBadge
 * toggles iconStart.
 */
package app.booking;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.lifecycle.network.StyleableIds;
import app.ui.binding.MenuRowBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.ViewSpanUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LeftIconTitleView extends RelativeLayout {

    private final MenuRowBinding binding;

    public LeftIconTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.binding = MenuRowBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // No default style attribute or resource is used. The indices read below are positions in
        // StyleableIds.menuRowAttrs: 0 is the drawable, 1 the tint, 2 the size and 3 the label.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableIds.menuRowAttrs,
                0,
                0
        );
        Intrinsics.checkNotNullExpressionValue(ta, "obtainStyledAttributes(...)");

        try {
            String labelText = ta.getString(3);
            Drawable leftIconDrawable = ta.getDrawable(0);
            int defaultIconSize = getResources().getDimensionPixelSize(R.dimen.uikit_margin_standard);
            // When attribute 2 is absent, the standard margin dimension is used as the icon's side
            // length.
            int iconSizePixels = ta.getDimensionPixelSize(2, defaultIconSize);
            // -1 marks "no tint". Opaque white also has the int value -1, so a white tint
            // attribute leaves the drawable untinted.
            int tintColor = ta.getColor(1, -1);
            if (tintColor != -1 && leftIconDrawable != null) {
                leftIconDrawable.setTint(tintColor);
            }
            this.binding.labelText.setText(labelText);
            this.binding.iconEnd.setImageDrawable(leftIconDrawable);
            // The same pixel value goes into width and height, which keeps the icon square.
            ViewGroup.LayoutParams leftIconLayoutParams = this.binding.iconEnd.getLayoutParams();
            leftIconLayoutParams.width = iconSizePixels;
            leftIconLayoutParams.height = iconSizePixels;
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            ta.recycle();
        }
    }

    public final MenuRowBinding getBinding() {
        return binding;
    }

    public final void setLeftIcon(int resId) {
        binding.iconEnd.setImageResource(resId);
    }

    public final void setLeftIconColor(int color) {
        // This sets a colour filter on the ImageView, which is separate from any tint set on the
        // drawable in the constructor.
        binding.iconEnd.setColorFilter(color);
    }

    public final void setNotificationBadge(boolean isVisible) {
        ImageView icNotification = binding.iconStart;
        Intrinsics.checkNotNullExpressionValue(icNotification, "icNotification");
        ViewSpanUtils.setViewVisibilityDefaults(icNotification, isVisible, 0, 2,
                null);
    }

    public final void setTitle(int resId) {
        binding.labelText.setText(resId);
    }


}
